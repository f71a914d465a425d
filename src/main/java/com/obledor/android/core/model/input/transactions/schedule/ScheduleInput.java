package com.obledor.android.core.model.input.transactions.schedule;

import java.io.Serializable;

/**
 * Schedule chosen for a transaction; the request side turns it into a Schedule.
 */
public class ScheduleInput implements Serializable {
}
