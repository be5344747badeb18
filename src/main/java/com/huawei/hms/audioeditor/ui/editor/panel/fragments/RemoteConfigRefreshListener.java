/*
 * Packs three unrelated callbacks into one class with two Object slots, owner and payload, whose
 * types depend on the constructor used. Only the interface method that matches that constructor
 * may be called, because each method casts both slots to its own types.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;

import java8.util.function.Function;

import kotlin.jvm.functions.Function0;

import studio.britefen.common.remoteConfig.HuaweiRemoteConfig;

import logging.AppLog;

import checks.NullCheckHelper;

/**
 * Shared callback whose owner and payload depend on the constructor used:
 * remote config refresh, a network file task mapping, or the separation tips dialog result.
 */
public final class RemoteConfigRefreshListener
    implements SoundSeparationTipsDialog.SeparationTipsCallback, Function, OnSuccessListener
{
    public final Object owner;
    public final Object payload;

    @Override
    public final void onSuccess(Object obj) 
    {
        HuaweiRemoteConfig this$0 = (HuaweiRemoteConfig)owner;
        Function0 onSuccess = (Function0)payload;
        ConfigValues it = (ConfigValues)obj;
        // The null checks run before anything else, so a missing config or callback fails before
        // logging or applying.
        NullCheckHelper.checkNotNullParameter(this$0, "this$0");
        NullCheckHelper.checkNotNullParameter(onSuccess, "$onSuccess");
        AppLog.AppLogTree appLogTree = AppLog.tree;
        appLogTree.tag("HuaweiRemoteConfig");
        appLogTree.log("remote config refresh success");
        this$0.getConfig().apply(it);
        // The caller's callback runs only after the fetched values have been passed to the
        // config's apply.
        onSuccess.invoke();
    }

    public RemoteConfigRefreshListener(BaseSeparationPanelFragment fragment, 
            com.huawei.hms.audioeditor.ui.common.utils.ActionCallback f)
    {
        owner = fragment;
        payload = f;
    }

    public RemoteConfigRefreshListener(com.huawei.hms.network.file.a.a_2 target, Throwable[] throwables)
    {
        owner = target;
        payload = throwables;
    }

    public RemoteConfigRefreshListener(HuaweiRemoteConfig config, Function0 callback)
    {
        owner = config;
        payload = callback;
    }

    @Override
    public final Object apply(Object t) 
    {
        // Returns the result of that static call, passing the stored target, the stored Throwable
        // array and the input unchanged.
        return com.huawei.hms.network.file.a.a_2.c((com.huawei.hms.network.file.a.a_2)owner, (Throwable[])payload, t);
    }

    @Override
    public final void onSeparationOptions(boolean first, boolean second) 
    {
        // Both dialog choices go unchanged, with the stored action callback, to the fragment's
        // static handler.
        BaseSeparationPanelFragment.onSeparationTipsResult((BaseSeparationPanelFragment)owner, 
                (com.huawei.hms.audioeditor.ui.common.utils.ActionCallback)payload, first, second);
    }
}
