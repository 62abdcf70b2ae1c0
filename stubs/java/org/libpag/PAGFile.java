// Stand-in for libpag (library not served): only the members this app calls. PAG animations are
// not decoded; a file that exists loads as a placeholder composition.
package org.libpag;

import java.io.File;

public class PAGFile extends PAGComposition {
    private PAGFile() {
    }

    /** Returns null when path names no readable, non-empty file. */
    public static PAGFile Load(String path) {
        File file = path != null ? new File(path) : null;
        return file != null && file.isFile() && file.length() > 0 ? new PAGFile() : null;
    }
}
