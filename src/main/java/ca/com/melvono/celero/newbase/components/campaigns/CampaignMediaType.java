package ca.com.melvono.celero.newbase.components.campaigns;

/**
 * How a campaign is shown, from the media type code the campaign service sends.
 */
public enum CampaignMediaType {
    IMAGE("IMAGE"),
    CAROUSEL("CAROUSEL"),
    CUSTOM_MEDIA("CUSTOM_MEDIA"),
    TEXT("TEXT"),
    VIDEO("VIDEO"),
    /**
     * A code the app does not know; such a campaign is not shown.
     */
    UNKNOWN("");

    private final String code;

    CampaignMediaType(String code) {
        this.code = code;
    }

    /**
     * Matches the code ignoring case and separators ("Custom Media", "custom-media" and
     * "CUSTOM_MEDIA" are the same); UNKNOWN when none matches.
     */
    public static CampaignMediaType fromCode(String code) {
        if (code == null) {
            return UNKNOWN;
        }
        String normalized = code.trim().replaceAll("[\\s-]", "_").toUpperCase();
        for (CampaignMediaType type : values()) {
            if (type != UNKNOWN && type.code.equals(normalized)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
