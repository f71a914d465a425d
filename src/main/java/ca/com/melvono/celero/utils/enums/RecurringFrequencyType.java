/*
 * Links each recurrence frequency to a display name and a numeric code string, with lookups by
 * name or code that fall back to Daily or to the input.
 */
package ca.com.melvono.celero.utils.enums;

public enum RecurringFrequencyType {
	Daily("Daily","0"),
	Weekly("Weekly","1"),
	BiWeekly("Bi-Weekly","2"),
	Monthly("Monthly","3"),
	Yearly("Yearly","4"),
	MonthEnd("MonthEnd","5"),
    SingleExecution("SingleExecution","7");

    public String frequencyValue;
    public String frequencyName;

	private RecurringFrequencyType(String frequencyName, String frequencyValue) {
        this.frequencyName = frequencyName;
		this.frequencyValue = frequencyValue;

	}
	
	/**
	 * Only BiWeekly differs from the constant name, giving the hyphenated "Bi-Weekly".
	 */
	public String toString(){
		if(this.equals(RecurringFrequencyType.BiWeekly))
			return "Bi-Weekly";
		else
			return this.name();
	}
	
	/**
	 * Hyphens are stripped before a case-insensitive match on the constant name, so "bi-weekly"
	 * becomes "biweekly" and matches BiWeekly; an unmatched name yields Daily, and a null name
	 * throws at the replace call.
	 */
	public static RecurringFrequencyType getEnumFromName(String name){
		RecurringFrequencyType rType = RecurringFrequencyType.Daily;
		name = name.replace("-", "");
		RecurringFrequencyType[] rArray = RecurringFrequencyType.values();
		for (RecurringFrequencyType type : rArray) {
			if(type.name().toUpperCase().equals(name.toUpperCase())){
				rType = type;
				break;
			}
		}
		return rType;
	}

	/**
	 * Matches against frequencyValue ignoring case; codes run 0 to 5 plus 7, so "6" or any
	 * unmatched value yields Daily.
	 */
	public static RecurringFrequencyType getEnumFromValue(String value){
		RecurringFrequencyType rType = RecurringFrequencyType.Daily;
		for (RecurringFrequencyType type : values()) {
			if(type.frequencyValue.equalsIgnoreCase(value)){
				rType = type;
				break;
			}
		}
		return rType;
	}

    /**
     * Unlike the other lookups, an unmatched value is returned unchanged: "2" gives "Bi-Weekly",
     * while "9" gives "9".
     */
    public static String getEnumNameForValue(String value){
        String result = value;
        for (RecurringFrequencyType type : values()) {
            if(type.frequencyValue.equalsIgnoreCase(value)){
                result = type.frequencyName;
                break;
            }
        }
        return result;
    }
}
