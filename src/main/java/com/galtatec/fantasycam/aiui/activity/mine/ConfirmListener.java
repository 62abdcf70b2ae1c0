/*
 * Relays a choice from the unregister prompt: index 1 triggers the activity's unregister request,
 * and every index re-enables the confirm view that opening the prompt had disabled.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;

class ConfirmListener implements ItemClickListener {

    private final UnregisterActivity activity;

    ConfirmListener(UnregisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsClick(int position) {
        if (position==1){
            activity.requestUnregister();
        }
        activity.findViewById(R.id.confirm).setClickable(true);

    }
}
