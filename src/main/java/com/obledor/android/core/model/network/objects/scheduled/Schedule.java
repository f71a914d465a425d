package com.obledor.android.core.model.network.objects.scheduled;

import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;

import java.io.Serializable;

/**
 * Schedule of a transaction as sent to the server, built from the schedule the user chose.
 */
public class Schedule implements Serializable {

    public Schedule(ScheduleInput scheduleInput) {
    }
}
