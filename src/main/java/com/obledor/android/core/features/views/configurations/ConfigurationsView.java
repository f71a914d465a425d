/*
 * A single callback with no arguments and no failure path.
 */
package com.obledor.android.core.features.views.configurations;

import com.obledor.android.core.features.views.BaseView;

public interface ConfigurationsView extends BaseView {

    void setConfigurationsResult();

}
