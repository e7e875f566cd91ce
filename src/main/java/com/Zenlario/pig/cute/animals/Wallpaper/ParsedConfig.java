package com.Zenlario.pig.cute.animals.Wallpaper;

/**
 * Parses one comma-separated line of at least eight fields, with spaces removed from every field.
 */
public class ParsedConfig {
    long id1,id2,id3,interval,minimum,count;
    String keyword,suffix;

    public ParsedConfig(String line)
    {
        String[] spline = line.split(",");
        if(spline.length > 7  && isNumeric(spline[0].replace(" ","")) && isNumeric(spline[1].replace(" ","")) && isNumeric(spline[2].replace(" ",""))
        && !spline[3].replace(" ","").equals("") && !spline[4].replace(" ","").equals("")  ) {

            id1 = Long.parseLong(spline[0].replace(" ", ""));
            id2 = Long.parseLong(spline[1].replace(" ", ""));
            id3 = Long.parseLong(spline[2].replace(" ", ""));
            interval = Long.parseLong(spline[3].replace(" ", ""));

            minimum = Long.parseLong(spline[4].replace(" ", ""));

            // minimum is clamped to at least 1, so "1,2,3,10,0,5,Key,x" yields minimum 1 and
            // keyword "key".
            if(minimum < 1)
                minimum = 1;

            count = Long.parseLong(spline[5].replace(" ", ""));
            keyword = spline[6].replace(" ", "").toLowerCase();
            suffix = spline[7].replace(" ","");

        }else{
            //if invalid, default to zeroes
            id1 = 0;
            id2 = 0;
            id3 = 0;
            interval = 0;
            minimum = 0;
            count = 0;
            keyword = "";
            suffix = "";
        }

    }

    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

}
