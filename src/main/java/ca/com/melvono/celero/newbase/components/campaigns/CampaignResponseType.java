package ca.com.melvono.celero.newbase.components.campaigns;

/**
 * Responses to a campaign that the app reports to the campaign service, with their keys.
 */
public enum CampaignResponseType {
    CLICK(1);

    private final Integer key;

    CampaignResponseType(Integer key) {
        this.key = key;
    }

    public Integer getKey() {
        return key;
    }
}
