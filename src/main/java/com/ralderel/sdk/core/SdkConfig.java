/*
 * Holds the SDK's settings: server, credentials, capture flags, cookies, URL patterns and
 * interceptors. A config is filled in only through the nested builder, which changes one private
 * SdkConfig in place. build hands out that instance and then switches the builder to a fresh copy,
 * so later setter calls never reach a config that was already returned. Getters for sets and lists
 * return new copies rather than the stored collections.
 */
package com.ralderel.sdk.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Object describing aspects of the SDK's behaviour.<br />
 */
public class SdkConfig {
  private String serverUrl;
  private String apiKey;
  private boolean videoCaptureEnabled = true;
  private boolean imageCaptureEnabled = true;
  private boolean audioCaptureEnabled = true;
  private boolean enabled = true;
  private Set<CookieSpec> cookies;
  private Credentials credentials;
  private String path = "/ralderel";
  private String tenantName;
  private List<Pattern> allowedUrlPatterns = Arrays.asList(
          Pattern.compile("^" + Pattern.quote("https://") + ".*"),
          Pattern.compile("^" + Pattern.quote("mailto:") + ".*"),
          Pattern.compile("^" + Pattern.quote("tel:") + ".*")
  );
  private List<Pattern> excludedUrlPatterns = new ArrayList<>();
  /**
   * The constructor leaves this null, and both builder constructors assign a list, which
   * getInterceptors needs in order to copy it.
   */
  private List<Interceptor> interceptors;
  private String deviceId;
  private Storage storage;
  private boolean analyticsEnabled = true;

  /**
   * Starts with an empty cookie set, so getCookies never returns null.
   */
  protected SdkConfig() {
    cookies = new HashSet<>();
  }

  public String getPath() {
    return path;
  }

  public List<Pattern> getAllowedUrlPatterns() {
    // Returns a new list, so a caller that adds or removes patterns leaves this config unchanged.
    return new ArrayList<>(allowedUrlPatterns);
  }

  public List<Pattern> getExcludedUrlPatterns() {
    return new ArrayList<>(excludedUrlPatterns);
  }

  public String getTenantName() {
    return tenantName;
  }

  public List<Interceptor> getInterceptors() {
    return new ArrayList<>(interceptors);
  }

  public String getDeviceId() {
    return deviceId;
  }

  public Storage getStorage() {
    return storage;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public boolean getAudioCaptureEnabled() {
    return audioCaptureEnabled;
  }

  public boolean getImageCaptureEnabled() {
    return imageCaptureEnabled;
  }

  public boolean getAnalyticsEnabled() {
    return analyticsEnabled;
  }

  public boolean getVideoCaptureEnabled() {
    return videoCaptureEnabled;
  }

  public String getApiKey() {
    return apiKey;
  }

  public Set<CookieSpec> getCookies() {
    // Returns a copy, so a caller that edits the set leaves the stored cookies unchanged.
    return new HashSet<>(cookies);
  }

  public Credentials getCredentials() {
    return credentials;
  }

  public static final class SdkConfigBuilder {
    private SdkConfig config;

    /**
     * @param serverUrl   the url of the Ralderel server
     * @param apiKey      the API key
     * @param storage     the storage
     * @param credentials the initial credentials
     */
    public SdkConfigBuilder(String serverUrl, String apiKey, Storage storage, Credentials credentials) {
      // Only the four given values are set here, and every other field keeps its default.
      config = new SdkConfig();
      config.serverUrl = serverUrl;
      config.apiKey = apiKey;
      config.storage = storage;
      config.credentials = credentials;
      // Interceptors start empty so that addInterceptor can append without a null check.
      config.interceptors = new ArrayList<>();
    }

    /**
     * @param other the config to be copied
     */
    public SdkConfigBuilder(SdkConfig other) {
      config = new SdkConfig();
      config.apiKey = other.apiKey;
      config.videoCaptureEnabled = other.getVideoCaptureEnabled();
      config.imageCaptureEnabled = other.getImageCaptureEnabled();
      // Each collection is copied into a new instance, so the two configs share no list or set,
      // though they do share the elements.
      config.cookies = new HashSet<>(other.cookies);
      config.credentials = other.credentials;
      config.path = other.path;
      // The getter already returns a copy, and the result is a resizable list even when the source
      // was the fixed-size default.
      config.allowedUrlPatterns = new ArrayList<>(other.getAllowedUrlPatterns());
      config.excludedUrlPatterns = new ArrayList<>(other.getExcludedUrlPatterns());
      config.tenantName = other.tenantName;
      config.interceptors = new ArrayList<>(other.interceptors);
      config.deviceId = other.deviceId;
      config.storage = other.storage;
      config.analyticsEnabled = other.getAnalyticsEnabled();
      config.serverUrl = other.serverUrl;
    }

    /**
     * @return an SdkConfig object with this builder's current settings.
     */
    public SdkConfig build() {
      SdkConfig result = config;
      // If build is called, then addInterceptor(i), then build again, the first config keeps its
      // old interceptors and only the second contains i.
      config = new SdkConfigBuilder(result).config;
      return result;
    }

    /**
     * Adds an interceptor.
     */
    public SdkConfigBuilder addInterceptor(Interceptor interceptor) {
      // Appends in call order, and adding the same interceptor twice stores it twice.
      config.interceptors.add(interceptor);
      return this;
    }

    public SdkConfigBuilder setCookies(Set<CookieSpec> cookies) {
      // The given set is copied, so the caller's later changes do not reach the config, and a null
      // set throws.
      config.cookies = new HashSet<>(cookies);
      return this;
    }

    public SdkConfigBuilder setAnalyticsEnabled(boolean analyticsEnabled) {
      config.analyticsEnabled = analyticsEnabled;
      return this;
    }

  }

}
