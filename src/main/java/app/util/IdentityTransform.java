/*
 * A ResourceTransform whose transform ignores outWidth and outHeight; one shared object is exposed
 * as instance.
 */
package app.util;

import com.bumptech.glide.GlideContext;

import java.security.MessageDigest;

import resource.ResourceHandle;

import transform.ResourceTransform;

/** Transform that hands back the resource unchanged. */
public final class IdentityTransform implements ResourceTransform {

    public static final IdentityTransform instance = new IdentityTransform();

    @Override
    public ResourceHandle transform(GlideContext context, ResourceHandle resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes no bytes, so this transform leaves a digest-based key as it was.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {}

}
