/*
 * Holds one template record as plain mutable state: the template's own fields, nested value types
 * for its display remarks and detail, and a list of plans. Each plan can carry a material, which
 * in turn lists shapes. Every member is a getter or setter that reads or writes one field
 * directly, with no validation, defaults or cross-field checks, so keeping fields consistent is up
 * to whoever fills the object. Setters store the given list and object references as they are, and
 * getters hand back those same references, so a caller that changes a returned list changes the
 * template itself. Until set, object and list fields are null, basePrice is 0 and enabled is
 * false.
 */
package com.galtatec.fantasycam.aiui.demo;

import java.util.List;

public class Template {

    private String name;
    /**
     * Typed as the nested Meta class, which has no fields. This differs from Detail.meta, which is
     * a plain String.
     */
    private Meta meta;
    /**
     * The identifier is stored in templateId but exposed only through getId and setId, so there is
     * no getTemplateId or setTemplateId accessor.
     */
    private String templateId;
    private String thumbnailUrl;
    private String style;
    private String type;
    private Detail details;
    private Remark remark;
    private boolean enabled;
    /**
     * simpleRemark and priceRemark use two separate classes with the same two fields, content and
     * foregroundColor. The types are not interchangeable, so moving a value from one to the other
     * means copying its fields.
     */
    private SimpleRemark simpleRemark;
    private List<String> paymentChannels;
    /**
     * Plain int with no range check: negative values are stored as given, and 0 is also what an
     * unset template reports.
     */
    private int basePrice;
    private PriceRemark priceRemark;
    /**
     * requiredFeatures, prices and tags are wildcard lists whose element type is not fixed here.
     * Readers must cast each element, and a list of any element type can be stored through the
     * setters.
     */
    private List<?> requiredFeatures;
    private List<?> prices;
    /**
     * The plans of this template. The field is null until setItems is called, and nothing in this
     * class treats an empty list differently from null.
     */
    private List<Plan> items;
    private List<?> tags;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSimpleRemark(SimpleRemark simpleRemark) {
        this.simpleRemark = simpleRemark;
    }

    public SimpleRemark getSimpleRemark() {
        return simpleRemark;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setDetails(Detail details) {
        this.details = details;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Template.Plan> getItems() {
        return items;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public Template.Meta getMeta() {
        return meta;
    }

    public void setPriceRemark(PriceRemark priceRemark) {
        this.priceRemark = priceRemark;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getId() {
        return templateId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(String id) {
        this.templateId = id;
    }

    public Remark getRemark() {
        return remark;
    }

    public void setRequiredFeatures(List<?> requiredFeatures) {
        this.requiredFeatures = requiredFeatures;
    }

    public void setRemark(Remark remark) {
        this.remark = remark;
    }

    public void setItems(List<Plan> items) {
        this.items = items;
    }

    public List<?> getPrices() {
        return prices;
    }

    public Detail getDetails() {
        return details;
    }

    public PriceRemark getPriceRemark() {
        return priceRemark;
    }

    public List<String> getPaymentChannels() {
        return paymentChannels;
    }

    public List<?> getTags() {
        return tags;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public List<?> getRequiredFeatures() {
        return requiredFeatures;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setPrices(List<?> prices) {
        this.prices = prices;
    }

    public void setPaymentChannels(List<String> paymentChannels) {
        this.paymentChannels = paymentChannels;
    }

    /**
     * Meta declares no fields or methods, so an instance carries no data and only gives the meta
     * field its type.
     */
    public static class Meta {
    }

    /**
     * Detail pairs a type string with a meta string. Both are kept as free text and are not parsed
     * here.
     */
    public static class Detail {

        private String type;
        private String meta;

        public String getMeta() {
            return meta;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMeta(String meta) {
            this.meta = meta;
        }
    }

    /**
     * Remark holds display data for a remark: its text, an image URL, a URI, and background and
     * foreground colours. All of these are plain strings, with no format check on the colours or
     * links.
     */
    public static class Remark {

        private String imageUrl;
        private String backgroundColor;
        private String uri;
        private String foregroundColor;
        private String content;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getUri() {
            return uri;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getForegroundColor() {
            return foregroundColor;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setForegroundColor(String foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Carries only text and a foreground colour, with no background, image or link, unlike Remark.
     */
    public static class SimpleRemark {

        private String content;
        private String foregroundColor;

        public void setForegroundColor(String foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForegroundColor() {
            return foregroundColor;
        }
    }

    /**
     * Has the same two fields as SimpleRemark but is a separate type, and is the one stored in
     * priceRemark.
     */
    public static class PriceRemark {

        private String content;
        private String foregroundColor;

        public void setForegroundColor(String foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForegroundColor() {
            return foregroundColor;
        }
    }

    /**
     * Plan is one entry in the template's items. It holds an id, a type, a trial flag, an int term
     * and an optional privilege material; term is 0 and trial is false until set.
     */
    public static class Plan {

        private boolean trial;
        private String id;
        private String type;
        private int term;
        /**
         * A single Material, so each plan carries at most one material, though that material may
         * list several shapes.
         */
        private Material privilege;

        public boolean isTrial() {
            return trial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrivilege(Material privilege) {
            this.privilege = privilege;
        }


        public String getType() {
            return type;
        }

        public int getTerm() {
            return term;
        }

        public void setTrial(boolean trial) {
            this.trial = trial;
        }

        public Material getPrivilege() {
            return privilege;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Material describes one asset with naming, category, label, ownership, colour mode,
         * usage, variant and link fields, plus a list of Shape entries.
         */
        public static class Material {

            private String colorMode;
            private String type;
            /**
             * False until setCanDownloadAll is called.
             */
            private boolean canDownloadAll;
            private String name;
            private String category;
            private String downloadUrl;
            /**
             * Stored separately from shapes, and nothing in this class keeps it equal to
             * shapes.size(). A material can report, say, a count of 3 while holding a list of 2 or
             * a null list.
             */
            private int shapeCount;
            private String uri;
            private String ownership;
            private String label;
            private String id;
            private String extraInfo;
            private String usageType;
            private String variant;
            private String iconUrl;
            private List<Material.Shape> shapes;

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<Material.Shape> getShapes() {
                return shapes;
            }

            public void setUsageType(String usageType) {
                this.usageType = usageType;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getId() {
                return id;
            }

            public String getColorMode() {
                return colorMode;
            }

            public String getName() {
                return name;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            public String getOwnership() {
                return ownership;
            }

            public String getType() {
                return type;
            }

            public String getUri() {
                return uri;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setCanDownloadAll(boolean canDownloadAll) {
                this.canDownloadAll = canDownloadAll;
            }

            public void setVariant(String variant) {
                this.variant = variant;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public void setShapes(List<Material.Shape> shapes) {
                this.shapes = shapes;
            }

            public void setShapeCount(int shapeCount) {
                this.shapeCount = shapeCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVariant() {
                return variant;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public String getCategory() {
                return category;
            }

            public String getUsageType() {
                return usageType;
            }

            public void setColorMode(String colorMode) {
                this.colorMode = colorMode;
            }

            public int getShapeCount() {
                return shapeCount;
            }

            public void setOwnership(String ownership) {
                this.ownership = ownership;
            }

            public boolean isCanDownloadAll() {
                return canDownloadAll;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            /**
             * Shape is one item within a material: an id, a name, a packet id, a type, a colour
             * mode, an image URL, an icon URL, and integer width and height.
             */
            public static class Shape {

                private String id;
                private String colorMode;
                private String name;
                private String packetId;
                private String url;
                /**
                 * width and height are plain ints with no unit or range check here, and both are 0
                 * until set.
                 */
                private int width;
                private String type;
                private int height;
                private String iconUrl;

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public String getColorMode() {
                    return colorMode;
                }

                public String getName() {
                    return name;
                }

                public String getPacketId() {
                    return packetId;
                }

                public String getType() {
                    return type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public void setPacketId(String packetId) {
                    this.packetId = packetId;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setColorMode(String colorMode) {
                    this.colorMode = colorMode;
                }
            }
        }
    }
}
