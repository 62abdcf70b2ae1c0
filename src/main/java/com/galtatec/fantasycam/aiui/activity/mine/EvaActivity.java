/*
 * Collects a star rating and optional text and submits them as a satisfaction survey. The rating
 * listener and the text watcher store their values in fields as the user edits. The submit click
 * checks those fields and the login state before it shows a loading dialog and calls
 * FeedbackService. Success dismisses the loading dialog and closes the screen, while failure only
 * shows a toast.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.network.FeedbackService;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;
import com.galtatec.fantasycam.utils.StringUtil;

public class EvaActivity extends BaseActivity {

    LinearLayout rootLayout;
    TextView titleView;
    SimpleRatingBar ratingBar;
    EditText inputText;
    TextView limitView;
    /**
     * rating stays null until the bar reports a change, which is what the submit check relies on
     * to demand a score; content stays null until the first edit.
     */
    String rating,content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva;
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.m_root_ll);
        titleView = findViewById(R.id.m_title_tv);
        ratingBar = findViewById(R.id.m_eva_star);
        inputText = findViewById(R.id.m_input_et);
        limitView = findViewById(R.id.m_limit_tv);
        setupTitleBar(rootLayout);
        titleView.setText("满意度测评");

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = inputText.getText().toString();
                // The counter shows the current length against 200, e.g. 12 characters gives
                // "12/200"; it only displays the count and does not itself trim the input.
                limitView.setText(content.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // The float is turned into a string by concatenation, so four stars becomes "4.0",
                // which is non-empty and passes the submit check.
                EvaActivity.this.rating = rating+"";
            }
        });

        bindClickListeners();
    }

    public void bindClickListeners() {
        findViewById(R.id.m_eva_tv).setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        // The score is checked before login, so a logged-out user who has rated is sent to
        // PreLoginActivity and nothing is submitted.
        if(StringUtil.isEmpty(rating)){
            ToastUtils.show(this,"请给满意度打分!");
        }else if(!UserProfile.getInstance().isLoggedIn()){
            PreLoginActivity.launch(EvaActivity.this);
        }else {
            // The loading dialog is shown before the request, and each callback dismisses it.
            showLoading("提交中...");
            submitEvaluation();
        }

    }

    private void submitEvaluation() {
        // The body is "score|text", e.g. "4.0|good"; a null content is sent as empty text.
        new FeedbackService(this)
                .submitFeedback("满意度测评", "满意度", rating + "|" + (content == null ? "" : content), "", "", new RequestCallback() {
                    @Override
                    public void onFailed(String msg) {
                        ToastUtils.show(EvaActivity.this, "满意度提交失败!");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // On success the activity finishes, so the user cannot submit the same
                        // survey twice from this screen.
                        dismissLoading();
                        ToastUtils.show(EvaActivity.this, "满意度测评已提交!");
                        finish();
                    }
                });
    }
}
