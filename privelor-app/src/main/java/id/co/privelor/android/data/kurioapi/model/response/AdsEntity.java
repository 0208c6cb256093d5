/*
 * Value type for one ad with type, name, image, target, position and info. create returns an
 * AutoValue_AdsEntity, which rejects null for every reference field.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

@AutoGson
public abstract class AdsEntity {

    /**
     * These are known type values, but type() is a plain string and is not checked against them.
     */
    public static final String TYPE_ARTICLE = "article";

    public static final String TYPE_BANNER = "banner";

    public static AdsEntity create(
            String type,
            String name,
            ThumbnailEntity image,
            String target,
            int position,
            AdsInfo info) {

        return new AutoValue_AdsEntity(type, name, image, target, position, info);
    }

    public abstract String type();

    public abstract String name();

    public abstract ThumbnailEntity image();

    public abstract String target();

    public abstract int position();

    public abstract AdsInfo info();
}
