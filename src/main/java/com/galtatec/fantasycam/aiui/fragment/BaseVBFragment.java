/*
 * Inflates a view binding of the fragment's generic type VB in onCreateView, keeps it in binding
 * for subclasses, and calls the initView hook once the view exists.
 */
package com.galtatec.fantasycam.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.action.ContextProvider;
import com.galtatec.fantasycam.action.LoadingAction;
import com.socks.library.KLog;

public abstract class BaseVBFragment<VB extends ViewBinding> extends BaseFragment implements ChatApiAction,
        ContextProvider, LoadingAction {

    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // If inflation from the generic type fails, the error is only logged and the
            // superclass view is returned, so this call leaves binding unset.
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception ex) {
            KLog.e(ex.getMessage());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView is called after super, so binding and the view are ready when subclasses set up
        // their UI.
        initView();
    }

    protected void initView() {

    }

    public VB getBinding() {
        return binding;
    }
}
