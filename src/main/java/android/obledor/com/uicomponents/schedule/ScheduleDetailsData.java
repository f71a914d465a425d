package android.obledor.com.uicomponents.schedule;

import java.io.Serializable;

/**
 * Data of a scheduled transaction, handed to the app's schedule details builder.
 */
public class ScheduleDetailsData implements Serializable {
}
