/*
 * Job behind UserPhotoService.getUserPhoto that builds a new StorePhotoRequest on each run and
 * returns its getPhotoPage result for the four strings, in the order the service packed them.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.StorePhotoRequest;

final class UserPhotoCall implements Job {
    final UserPhotoService owner;

    UserPhotoCall(UserPhotoService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException{
        String[] strings = (String[]) args;
        return new StorePhotoRequest().getPhotoPage(strings[0], strings[1], strings[2], strings[3]);
    }
}
