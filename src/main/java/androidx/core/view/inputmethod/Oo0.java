/*
 * Assigns the given MIME-type array to EditorInfo.contentMimeTypes; the reference is stored, not
 * copied.
 */
package androidx.core.view.inputmethod;

import android.view.inputmethod.EditorInfo;

public final class Oo0
{

    public static void Oo0(EditorInfo editorInfo, String[] contentMimeTypes)
    {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }

}
