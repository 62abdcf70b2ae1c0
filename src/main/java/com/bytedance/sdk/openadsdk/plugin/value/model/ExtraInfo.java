/*
 * Models a set of display attributes as a PluginValueSet under fixed int keys, such as 260014 for
 * the title, read through typed getters. Each of the 26 getters has a builder setter that writes
 * the same key, so a value set through ExtraInfoBuilder comes back from the matching getter after
 * build. The builder starts either from u30070u3007oO08.Oo0() or from an existing instance's
 * values. build then turns the accumulated set back into a SparseArray for the constructor.
 */
package com.bytedance.sdk.openadsdk.plugin.value.model;

import android.util.SparseArray;

import com.sdk.version.valueset.u30070u3007oO08;
import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class ExtraInfo {
    /**
     * Public and final, so the second builder constructor can read it directly; only the reference
     * is fixed, not the set's contents.
     */
    public final PluginValueSet values;

    public ExtraInfo(SparseArray<Object> values) {
        // Wrapped through u30070u3007oO08.〇〇ooO80, the same path build feeds into, so built arrays
        // and received arrays are read identically.
        this.values = u30070u3007oO08.〇〇ooO80(values).〇oOOo8();
    }

    public Object getPayload() {
        // Read with Object.class, so whatever setPayload stored comes back untyped and the caller
        // must cast it.
        return values.objectValue(260023, Object.class);
    }

    public boolean isAutoPlay() {
        return values.booleanValue(260005);
    }

    public boolean isCloseable() {
        return values.booleanValue(260011);
    }

    public String getTitle() {
        return values.objectValue(260014, String.class);
    }

    public String getDescription() {
        return values.objectValue(260024, String.class);
    }

    public String getButtonText() {
        return values.objectValue(260022, String.class);
    }

    public String getImageUrl() {
        return values.objectValue(260003, String.class);
    }

    public String getLabel() {
        return values.objectValue(260019, String.class);
    }

    public int getDuration() {
        return values.intValue(260015);
    }

    public String getPlacementId() {
        return values.objectValue(260001, String.class);
    }

    public float getScale() {
        // Floats are read with floatValue and written by the builder through Oo, as with getRatio.
        return values.floatValue(260008);
    }

    public int getOffset() {
        return values.intValue(260007);
    }

    public int getIndex() {
        return values.intValue(260020);
    }

    public int[] getSizes() {
        // The array type is requested directly. setSizes stores it through the general object
        // setter O〇Oo〇0O00 rather than a typed one.
        return values.objectValue(260017, int[].class);
    }

    public int getPriority() {
        return values.intValue(2600012);
    }

    public boolean isFullscreen() {
        return values.booleanValue(260010);
    }

    public String getIconUrl() {
        return values.objectValue(260004, String.class);
    }

    public String getTag() {
        return values.objectValue(260002, String.class);
    }

    public String getHint() {
        return values.objectValue(260021, String.class);
    }

    public float getRatio() {
        return values.floatValue(260009);
    }

    public int getStyle() {
        return values.intValue(260016);
    }

    public boolean isClickable() {
        return values.booleanValue(260026);
    }

    public int getColor() {
        return values.intValue(260025);
    }

    public int getLayoutType() {
        return values.intValue(260018);
    }

    public int getCount() {
        return values.intValue(260006);
    }

    public String getSubtitle() {
        return values.objectValue(260013, String.class);
    }

    /**
     * Accumulates values in a u30070u3007oO08 and returns itself from every setter for chaining.
     * The setters use one method per value type: 〇O88〇〇〇 for strings, Oo0〇8 for ints, o〇0o for
     * booleans, Oo for floats, and O〇Oo〇0O00 for the int array and the payload. A new setter
     * should follow the same pairing.
     */
    public static class ExtraInfoBuilder {
        private final u30070u3007oO08 values;

        public ExtraInfoBuilder() {
            // Starts from u30070u3007oO08.Oo0(), the same factory PluginCalls uses for its default
            // value set.
            values = u30070u3007oO08.Oo0();
        }

        public ExtraInfoBuilder(ExtraInfo extraInfo) {
            // Seeds the builder from an existing instance through u30070u3007oO08.oo, so callers
            // can change a few fields and build again.
            values = u30070u3007oO08.oo(extraInfo.values);
        }

        public ExtraInfoBuilder setSubtitle(String subtitle) {
            values.〇O88〇〇〇(260013, subtitle);
            return this;
        }

        public ExtraInfoBuilder setStyle(int style) {
            values.Oo0〇8(260016, style);
            return this;
        }

        public ExtraInfoBuilder setImageUrl(String imageUrl) {
            values.〇O88〇〇〇(260003, imageUrl);
            return this;
        }

        public ExtraInfoBuilder setCloseable(boolean closeable) {
            values.o〇0o(260011, closeable);
            return this;
        }

        public ExtraInfoBuilder setPriority(int priority) {
            values.Oo0〇8(2600012, priority);
            return this;
        }

        public ExtraInfoBuilder setPlacementId(String placementId) {
            values.〇O88〇〇〇(260001, placementId);
            return this;
        }

        public ExtraInfoBuilder setAutoPlay(boolean autoPlay) {
            values.o〇0o(260005, autoPlay);
            return this;
        }

        public ExtraInfoBuilder setScale(float scale) {
            values.Oo(260008, scale);
            return this;
        }

        public ExtraInfoBuilder setCount(int count) {
            values.Oo0〇8(260006, count);
            return this;
        }

        public ExtraInfoBuilder setSizes(int[] sizes) {
            values.O〇Oo〇0O00(260017, sizes);
            return this;
        }

        public ExtraInfoBuilder setPayload(Object payload) {
            values.O〇Oo〇0O00(260023, payload);
            return this;
        }

        public ExtraInfoBuilder setHint(String hint) {
            values.〇O88〇〇〇(260021, hint);
            return this;
        }

        public ExtraInfoBuilder setColor(int color) {
            values.Oo0〇8(260025, color);
            return this;
        }

        public ExtraInfoBuilder setLabel(String label) {
            values.〇O88〇〇〇(260019, label);
            return this;
        }

        public ExtraInfoBuilder setIndex(int index) {
            values.Oo0〇8(260020, index);
            return this;
        }

        public ExtraInfoBuilder setDescription(String description) {
            values.〇O88〇〇〇(260024, description);
            return this;
        }

        public ExtraInfoBuilder setIconUrl(String iconUrl) {
            values.〇O88〇〇〇(260004, iconUrl);
            return this;
        }

        public ExtraInfoBuilder setClickable(boolean clickable) {
            values.o〇0o(260026, clickable);
            return this;
        }

        public ExtraInfoBuilder setDuration(int duration) {
            values.Oo0〇8(260015, duration);
            return this;
        }

        public ExtraInfoBuilder setTag(String tag) {
            values.〇O88〇〇〇(260002, tag);
            return this;
        }

        public ExtraInfoBuilder setFullscreen(boolean fullscreen) {
            values.o〇0o(260010, fullscreen);
            return this;
        }

        public ExtraInfoBuilder setRatio(float ratio) {
            values.Oo(260009, ratio);
            return this;
        }

        public ExtraInfoBuilder setOffset(int offset) {
            values.Oo0〇8(260007, offset);
            return this;
        }

        public ExtraInfoBuilder setButtonText(String buttonText) {
            values.〇O88〇〇〇(260022, buttonText);
            return this;
        }

        public ExtraInfoBuilder setTitle(String title) {
            values.〇O88〇〇〇(260014, title);
            return this;
        }

        public ExtraInfoBuilder setLayoutType(int layoutType) {
            values.Oo0〇8(260018, layoutType);
            return this;
        }

        public ExtraInfo build() {
            // Materialises the set as a SparseArray and passes it to the ExtraInfo constructor,
            // which wraps it again. build does not clear the builder, so it can be called again
            // after more setters.
            return new ExtraInfo(values.〇oOOo8().sparseArray());
        }

    }
}
