/*
 * Defines the callbacks the presenter uses to reach its screen: a context, messages, rendering
 * home items, and opening the stream or scheduler.
 */
package com.BelsaNor.interfaces;

import android.content.Context;

import com.BelsaNor.homemodals.HomeModal;

import java.util.List;

public interface MainActivityInterface {

    Context context();

    void showMessage(String msg);

    void renderUI(List<HomeModal.ChildItem> childItems);

    void openLiveStream(String streamUrl);

    void showShareSuccessMessage(String message);

    void showFacebookShareErrorMessage(String message);

    void openScheduler();
}
