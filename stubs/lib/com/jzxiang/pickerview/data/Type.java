/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview): which fields the dialog picks. ALL is
 * year, month, day, hour and minute.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
