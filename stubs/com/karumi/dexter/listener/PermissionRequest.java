// Stand-in for Dexter's PermissionRequest.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
