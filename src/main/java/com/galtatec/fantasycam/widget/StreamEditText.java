/*
 * Shows queued text strings a few characters at a time on the main thread, so replies appear as if
 * streamed. setTypingText appends to pendingTexts and, when idle, posts startTyping, which builds
 * one reusable Runnable. Every TYPING_DELAY_MS the runnable appends the next chunk to typedText,
 * re-renders the whole accumulated text through Markwon or with a clickable span over a ``` block,
 * and posts a scroll-to-bottom event on RxBus. When a string is exhausted it moves to the next, or
 * stops and calls onClose, and clearTypingText cancels everything and resets the state.
 */
package com.galtatec.fantasycam.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.hwangjr.rxbus.RxBus;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.manager.ClipboardHelper;
import com.galtatec.fantasycam.manager.GrayControlManager;
import com.galtatec.fantasycam.rxbus.CouponEvent;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.TextColorSizeHelper;
import com.socks.library.Oo0;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that prints queued texts chunk by chunk to simulate streamed output.
 */
public class StreamEditText extends AppCompatEditText implements ChatApiAction {
    public static final long TYPING_DELAY_MS = 50;

    public interface StreamListener {
        default void onFailed() {
        }

        default void onClose() {
        }
    }

    /**
     * Accumulates every printed chunk across all queued strings until clearTypingText; each step
     * re-renders this whole text.
     */
    private StringBuilder typedText = new StringBuilder();
    private final List<String> pendingTexts = new ArrayList<>();
    /**
     * Only ever set to 0 in this class, so the runnable always reads and removes the head of the
     * list.
     */
    private volatile int typingPosition = 0;
    private volatile boolean isTyping = false;
    /**
     * Lets setTypingText start typing even when typingPosition is not 0; reset by clearTypingText.
     */
    private volatile boolean sendPending = false;

    private StreamListener streamListener;
    private String fullText = null;
    /**
     * Counts characters, not words: a 12-character string prints 5, 5 and 2 characters, and the
     * fourth run finds offset 15 past the end and finishes.
     */
    private int wordCountPerPrint = 5;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable typingRunnable;

    private void notifyScrollBottom() {
        RxBus.get().post("refresh", new CouponEvent("SCROLL_BOTTOM"));
    }

    private synchronized void startTyping(TextView textView) {
        // Only one runnable chain runs at a time; synchronized with setTypingText.
        if (isTyping) {
            return;
        }
        isTyping = true;
        Oo0.Oo0〇8("isTyping = " + isTyping);
        // Built once and reused until clearTypingText, keeping its text, offset and textView across calls.
        if (typingRunnable == null) {
            typingRunnable = new Runnable() {
                int mOffset = 0;
                // Reads the head of the queue once, when the runnable is first built.
                String mCurrentText = pendingTexts.get(typingPosition);

                private void finishOrNext() {
                    Oo0.Oo0〇8("mTypingPosition = " + typingPosition + ";mTypingTexts.size() = " + pendingTexts.size());
                    // The last finished string stays in the list. When a new text arrives, the
                    // reused runnable, with its offset still past the end, takes the finished
                    // branch, removes the old string and continues with the new one.
                    if (pendingTexts.size() > 1) {
                        mOffset = 0;
                        pendingTexts.remove(typingPosition);
                        mCurrentText = pendingTexts.get(typingPosition);
                        mainHandler.postDelayed(this, TYPING_DELAY_MS);
                    } else {
                        isTyping = false;
                        Oo0.Oo0〇8("finish");
                        if (streamListener != null) {
                            streamListener.onClose();
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // When StringUtil.isEmpty reports the current string empty, nothing is printed
                    // and the queue advances.
                    if (StringUtil.isEmpty(mCurrentText)) {
                        finishOrNext();
                    } else if (mOffset < mCurrentText.length()) {
                        int end = Math.min(mOffset + wordCountPerPrint, mCurrentText.length());
                        String textToShow = typedText.append(mCurrentText.substring(mOffset, end)).toString();
                        if (!GrayControlManager.getInstance().isMarkdown()) {
                            // Without markdown, the span runs from the first fence to the start of
                            // the last one, so the closing ``` lies outside it; with a single
                            // fence it runs to the end of the text.
                            int codeBlockStart = textToShow.indexOf("```");
                            // A fence at index 0 is styled too.
                            if (codeBlockStart >= 0) {
                                int codeBlockEnd = textToShow.lastIndexOf("```");
                                if (codeBlockStart == codeBlockEnd) {// code block not closed yet, take the rest of the text
                                    codeBlockEnd = textToShow.length();
                                }
                                List<String> separatedCodeBlocks = new ArrayList<>();
                                final String codeBlock = textToShow.substring(codeBlockStart, codeBlockEnd);
                                List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                                // The span colors the block and copies its text to the clipboard
                                // when clicked.
                                spanInfos.add(new TextColorSizeHelper.SpanInfo(codeBlock, com.dmcbig.mediapicker.utils.o8u30070u3007.Oo0(getContext(), 16), Color.parseColor("#43B478"), new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        //代码块复制
                                        ClipboardHelper.getInstance().copyText(getContext(), codeBlock);
                                        toast("复制成功");
                                    }
                                }, false, false));
                                textView.setText(TextColorSizeHelper.getTextSpan(getContext(), textToShow, spanInfos));//代码块需要复制 markdown 不执行

                            } else {
                                textView.setText(textToShow);
                            }
                        } else {
                            // In markdown mode the whole accumulated text is rendered again on
                            // each step.
                            markwon.setMarkdown(textView, textToShow);
                        }
                        // The offset advances a full chunk even when the last chunk was shorter;
                        // the < test above still ends the string.
                        mOffset += wordCountPerPrint;
                        mainHandler.postDelayed(this, TYPING_DELAY_MS);
                    } else {
                        fullText = mCurrentText;
                        finishOrNext();
                    }
                    // Runs after every step, including the one that finishes a string.
                    notifyScrollBottom();
                }
            };
        }
        mainHandler.postDelayed(typingRunnable, TYPING_DELAY_MS);
    }


    public StreamEditText(@NonNull Context context) {
        super(context);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarkwon();
    }

    /**
     * Its initializer runs before each constructor body, which then calls initMarkwon, so it is
     * built once construction completes.
     */
    private Markwon markwon = null;


    public boolean isTyping() {
        return isTyping;
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    public void setOnStreamListener(StreamListener chatListener) {
        this.streamListener = chatListener;
    }

    public void setSend(boolean send) {
        sendPending = send;
    }

    public void setTyping(boolean typing) {
        // Writing the flag directly bypasses the guard in startTyping.
        isTyping = typing;
    }

    public synchronized void setTypingText(String text) {
        pendingTexts.add(text);
        Oo0.Oo0〇8(pendingTexts.size() + "");
        // Typing starts only when idle and either on the first text or with sendPending set;
        // otherwise the text just waits in the queue.
        if (!isTyping && (typingPosition == 0 || sendPending)) {
            // startTyping is posted to the main handler, so texts may be added from other threads.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startTyping(StreamEditText.this);
                }
            });
        }
    }

    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    public boolean isSend() {
        return sendPending;
    }

    public void clearTypingText() {
        Oo0.Oo0〇8("clearTypingText");
        if (typingRunnable != null) {
            mainHandler.removeCallbacks(typingRunnable);
            // Dropping the runnable makes the next startTyping build a new one that reads the new
            // head of the queue.
            typingRunnable = null;
        }
        pendingTexts.clear();
        typingPosition = 0;
        isTyping = false;
        sendPending = false;
        fullText = null;
        typedText.setLength(0);
    }

    private void initMarkwon() {
        markwon = Markwon
                .builder(BaseApplication.getInstance())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        // Sets the height of the break line Markwon draws under headings to 0.
                        builder.headingBreakHeight(0);
                    }
                })
                .build();
    }
}
