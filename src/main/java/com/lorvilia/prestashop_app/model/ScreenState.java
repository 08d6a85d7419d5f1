/*
 * Holds per-screen UI state: an optional customer form model plus enabled, visible and saved
 * flags, all false at start.
 */
package com.lorvilia.prestashop_app.model;

import java.util.LinkedHashMap;

public class ScreenState {
    private CustomerViewModel viewModel;
    private boolean enabled;
    private boolean visible;
    private boolean saved;

    public ScreenState() {
        // No view model until setViewModel is called, so getViewModel returns null before then.
        viewModel = null;
    }

    public CustomerViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CustomerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setParams(LinkedHashMap<String, String> params) {
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSaved() {
        return saved;
    }
}
