/*
 * Source-only annotation naming the stats grouping periods as int codes from 0 for hourly up to 4
 * for yearly.
 */
package com.evmeza.cool.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Grouping period for stats
 */
@Retention (RetentionPolicy.SOURCE)
public @interface GroupBy {
    int HOURLY = 0;
    int DAILY = 1;
    int WEEKLY = 2;
    int MONTHLY = 3;
    int YEARLY = 4;
}
