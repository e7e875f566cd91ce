/*
 * Holds an AppConfig in loads beside a long named skipped.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

public class ConfigState {

    public AppConfig loads;

    public long skipped;
}
