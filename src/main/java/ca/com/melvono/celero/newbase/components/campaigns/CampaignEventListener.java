package ca.com.melvono.celero.newbase.components.campaigns;

/**
 * Told what the user does with a campaign shown to them.
 */
public interface CampaignEventListener {

    void onBannerClick();

    void onCtaClick();

    void onKnowMoreClick();

    void onDismiss();
}
