package ru.mivitro.ivlib;

import java.text.DateFormat;
import java.util.Date;

public class CommonStringStatic {

    /**
     * The instant as local date and time text.
     */
    public static String DateFormatForMillisecond(long millisecond) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millisecond));
    }
}
