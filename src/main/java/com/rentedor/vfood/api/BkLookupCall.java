/*
 * Job that resolves one string argument to an image URL via the static ImageUrlRequest.getImageUrl
 * call.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.ImageUrlRequest;

final class BkLookupCall implements Job {
    final DetailPageLoader owner;

    BkLookupCall(DetailPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException {
        // The args array must itself be a String[], else ClassCastException.
        String[] strings = (String[])args;
        return ImageUrlRequest.getImageUrl(strings[0]);
    }
}
