/*
 * Plain holder that Gson fills from the JSON stored under the orbital preference; MainActivity
 * reads only wajeeh21, wajeeh22 and wajeeh23 from it.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

/** Field names are the JSON keys read by Gson. */
public class AppConfig {

    public String arivumani;

    public long bath;

    public long cubic;

    public String dense;

    public String donors;

    public long dynasty;

    public long explained;

    public String jivitesh;

    public long methyl;

    public String wajeeh11;

    public String wajeeh12;

    public String wajeeh13;

    public String wajeeh14;

    public String wajeeh15;

    public String wajeeh16;

    /**
     * MainActivity hands this to AdManager beside firstPlacement; wajeeh22 pairs with
     * secondPlacement and wajeeh23 with thirdPlacement.
     */
    public String wajeeh21;

    public String wajeeh22;

    public String wajeeh23;

    public String wajeeh24;

    public String wajeeh25;

    public String wajeeh26;

    public String wajeeh31;

    public String wajeeh32;

    public String wajeeh33;

    public String wajeeh34;

    public String wajeeh35;

    public String wajeeh36;
}
