/*
 * Models the tablet article stream as a list of pages plus pagination and stream info. Each Page
 * names its layout with a string constrained by the tablet layout annotation, holds its main
 * articles, and holds an Extra with a label, a list of axis entries and a second article list.
 * Every nested class is static, so any of them can be built without an enclosing instance. Fields
 * are set only in constructors and exposed through getters.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.Const;
import id.co.privelor.api.model.entity.ArticleEntity;
import id.co.privelor.api.model.entity.ArticleSourceEntity;
import id.co.privelor.api.model.entity.AxisEntity;
import id.co.privelor.api.model.entity.ImageEntity;
import id.co.privelor.api.model.entity.StreamInfoEntity;
import id.co.privelor.api.model.entity.StreamPaginationEntity;

import java.util.List;

public class TabletStreamResponse extends BaseModel{
    private List<Page> data;
    private StreamPaginationEntity pagination;
    private StreamInfoEntity info;

    public TabletStreamResponse(List<Page> data, StreamPaginationEntity pagination, StreamInfoEntity info) {
        this.data = data;
        this.pagination = pagination;
        this.info = info;
    }

    public List<Page> getData() {
        return data;
    }

    public StreamPaginationEntity getPagination() {
        return pagination;
    }

    public StreamInfoEntity getInfo() {
        return info;
    }

    public static class Page extends BaseModel {
        /**
         * A String tied to the tablet layout annotation on both constructor and getter, unlike the
         * int layout of StreamResponse.StreamData.
         */
        private String layout;
        private Articles articles;
        private Extra extra;

        public Page(@Const.Stream.TabletLayout.TabletStreamLayout String layout, Articles articles,
                    Extra extra) {
            this.layout = layout;
            this.articles = articles;
            this.extra = extra;
        }

        @Const.Stream.TabletLayout.TabletStreamLayout
        public String getLayout() {
            return layout;
        }

        public Articles getArticles() {
            return articles;
        }

        public Extra getExtra() {
            return extra;
        }

        /**
         * Holds TabletArticleStreamEntity items with a pinned flag, while Extra.Articles below
         * holds plain ArticleEntity items; the two share a simple name but are different types, so
         * code must import or qualify the right one.
         */
        public static class Articles extends BaseModel {
            private List<TabletArticleStreamEntity> data;

            public Articles(List<TabletArticleStreamEntity> data) {
                this.data = data;
            }

            public List<TabletArticleStreamEntity> getData() {
                return data;
            }

            public static class TabletArticleStreamEntity extends ArticleEntity {
                private boolean pinned;

                public TabletArticleStreamEntity(long id, String title, long timestamp, String summary,
                                                 ImageEntity image, ArticleSourceEntity source, boolean featured,
                                                 boolean pinned) {
                    // Base fields go to ArticleEntity in its parameter order; pinned is the only
                    // extra state, and there is no per-article layout because layout lives on the
                    // Page.
                    super(id, title, timestamp, summary, image, source, featured);
                    this.pinned = pinned;
                }

                public boolean isPinned() {
                    return pinned;
                }
            }
        }

        /**
         * Secondary content for a page; label, axis and articles are stored independently and none
         * is checked for null.
         */
        public static class Extra extends BaseModel {
            private String label;
            private Axis axis;
            private Articles articles;

            public Extra(String label, Axis axis, Articles articles) {
                this.label = label;
                this.axis = axis;
                this.articles = articles;
            }

            public String getLabel() {
                return label;
            }

            public Axis getAxis() {
                return axis;
            }

            public Articles getArticles() {
                return articles;
            }

            public static class Articles extends BaseModel {
                private List<ArticleEntity> data;

                public Articles(List<ArticleEntity> data) {
                    this.data = data;
                }

                public List<ArticleEntity> getData() {
                    return data;
                }
            }

            /**
             * Unlike AuthenticateResponse.Axis, this wrapper and its entries are static, and each
             * entry extends AxisEntity instead of holding its own id and type.
             */
            public static class Axis extends BaseModel {
                private List<AxisData> data;

                public Axis(List<AxisData> data) {
                    this.data = data;
                }

                public List<AxisData> getData() {
                    return data;
                }

                public static class AxisData extends AxisEntity {
                    private String name;

                    /**
                     * type is constrained by the axis type annotation and passed with the long id
                     * to AxisEntity; only name is kept in this class.
                     */
                    public AxisData(@Const.Axis.Type.AxisType String type, long id, String name) {
                        super(type, id);
                        this.name = name;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
