/*
 * Turns one comma-separated slot line into six long settings and two strings. The constructor
 * accepts the line only when it splits into more than seven fields and the first six parse as
 * longs once spaces are removed. Otherwise every field is set to zero or the empty string.
 */
package com.Zenlario.pig.cute.animals.Wallpaper;

/**
 * Parses one comma-separated line of at least eight fields, with spaces removed from every field.
 */
public class AdSlot {
    /**
     * The six numbers are columns 0 to 5 of the line, in declaration order.
     */
    long impressionLimit,clickLimit,skipCount,showChance,showInterval,extraValue;
    /**
     * network is stored lower-cased and unitId keeps its case; both have spaces stripped.
     */
    String network,unitId;

    public AdSlot(String line)
    {
        // String.split drops trailing empty strings, so "1,2,3,4,5,6,admob," yields seven fields
        // and takes the default branch.
        String[] fields = line.split(",");
        // Only columns 0 to 5 are checked; columns 6 and 7 are taken as they are, and any columns
        // past 7 are ignored.
        if(fields.length > 7  && isNumeric(fields[0].replace(" ","")) && isNumeric(fields[1].replace(" ","")) && isNumeric(fields[2].replace(" ",""))
        && isNumeric(fields[3].replace(" ","")) && isNumeric(fields[4].replace(" ","")) && isNumeric(fields[5].replace(" ",""))  ) {

            impressionLimit = Long.parseLong(fields[0].replace(" ", ""));
            clickLimit = Long.parseLong(fields[1].replace(" ", ""));
            skipCount = Long.parseLong(fields[2].replace(" ", ""));
            showChance = Long.parseLong(fields[3].replace(" ", ""));

            showInterval = Long.parseLong(fields[4].replace(" ", ""));

            // showInterval is clamped to at least 1, so "1,2,3,10,0,5,Key,x" yields showInterval 1
            // and network "key".
            if(showInterval < 1)
                showInterval = 1;

            extraValue = Long.parseLong(fields[5].replace(" ", ""));
            network = fields[6].replace(" ", "").toLowerCase();
            unitId = fields[7].replace(" ","");

        }else{
            //if invalid, default to zeroes
            impressionLimit = 0;
            clickLimit = 0;
            skipCount = 0;
            showChance = 0;
            showInterval = 0;
            extraValue = 0;
            network = "";
            unitId = "";
        }

    }

    /**
     * Long.parseLong rejects empty text, decimals and values outside the long range, so "" or
     * "99999999999999999999" returns false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

}
