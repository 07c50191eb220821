/*
 * Job behind CommentService.getCommentInfo that returns the static CommentApi2.getCommentDetail
 * result for username and session; the comment id never reaches this job and appears only in the
 * task key.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.task.Job;
import com.rentedor.vfood.api3.CommentApi2;

final class GetCommentCall implements Job {
    final CommentService owner;

    GetCommentCall(CommentService owner) {
        this.owner = owner;
    }

    @Override
    public final Object run(Object... args) throws CodedException{
        String[] arr = (String[]) args;
        // an instance is built although the call below is static
        new CommentApi2();
        return CommentApi2.getCommentDetail(arr[0], arr[1]);
    }
}
