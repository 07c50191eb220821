/*
 * Loads a Weibo user's status timeline through UserStatusesApi and returns it as an
 * ExtendedEntity, which the method hands back as a PagedList. Each status becomes a TreeNode
 * holding a ContactEntity for the post and an AddressEntity for its author. A retweeted status
 * becomes a single child node built the same way, with every key optional. Total and the server's
 * system_time are set only after all statuses parse, so a JSON error anywhere returns nothing and
 * surfaces as CodedException.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api2.UserStatusesApi;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.ContactEntity;
import com.rentedor.vfood.entity.ExtendedEntity;
import com.rentedor.vfood.entity.PagedList;
import com.rentedor.vfood.entity.TreeNode;

public final class WeiboTimelineFetcher extends BaseApi {
    private UserStatusesApi request;

    public WeiboTimelineFetcher() {
        this.request = new UserStatusesApi();
    }
    
    public final PagedList fetchWeiboTimeline(String name, String weiboToken, int page, int count) throws CodedException {
        HttpResult result = UserStatusesApi.getUserStatuses(name, weiboToken, page, count);
        String body = getBodyOrThrow(result);
        
        Logger.info(body);

        // 返回结果
        ExtendedEntity entity = new ExtendedEntity();
        List<TreeNode> nodes = new ArrayList<TreeNode>();

        try {
            JSONObject root = parseResponse(body);

            if (!root.isNull("data")) {
                root = root.getJSONObject("data");

                // data.result is required; if it is missing, the call throws before any node is
                // built.
                JSONArray list = root.getJSONArray("result");

                for (int i = 0; i < list.length(); i++) {
                    JSONObject statuses = list.getJSONObject(i);
                    TreeNode node = new TreeNode();
                    ContactEntity contact = new ContactEntity();

                    // mid, created_at, text and source are required on every top-level status and
                    // are stored in the contact's name, phone, email and zip.
                    contact.setName(statuses.getString("mid"));
                    contact.setPhone(statuses.getString("created_at"));
                    contact.setEmail(statuses.getString("text"));
                    contact.setZip(statuses.getString("source"));

                    // Picture URLs are optional; the thumbnail, middle and original sizes go into
                    // fax, mobile and address.
                    if (statuses.has("thumbnail_pic")) {
                        contact.setFax(statuses.getString("thumbnail_pic"));
                    }

                    if (statuses.has("bmiddle_pic")) {
                        contact.setMobile(statuses.getString("bmiddle_pic"));
                    }

                    if (statuses.has("original_pic")) {
                        contact.setAddress(statuses.getString("original_pic"));
                    }

                    node.setContact(contact);
                    // The author object is required; its name and avatar URL go into province and
                    // city.
                    JSONObject user = statuses.getJSONObject("user");
                    AddressEntity userPres = new AddressEntity();
                    userPres.setProvince(user.getString("name"));
                    userPres.setCity(user.getString("profile_image_url"));
                    node.setAddress(userPres);

                    // Only one level of retweet is read. Each child field is guarded by has, so a
                    // sparse retweet yields a child with some fields unset rather than an error.
                    if (statuses.has("retweeted_status")) {
                        JSONObject status = statuses.getJSONObject("retweeted_status");
                        TreeNode childNode = new TreeNode();
                        ContactEntity childContact = new ContactEntity();

                        if (status.has("mid")) {
                            childContact.setName(status.getString("mid"));
                        }

                        if (status.has("created_at")) {
                            childContact.setPhone(status.getString("created_at"));
                        }

                        if (status.has("text")) {
                            childContact.setEmail(status.getString("text"));
                        }

                        if (status.has("source")) {
                            childContact.setZip(status.getString("source"));
                        }

                        if (status.has("thumbnail_pic")) {
                            childContact.setFax(status.getString("thumbnail_pic"));
                        }

                        if (status.has("bmiddle_pic")) {
                            childContact.setMobile(status.getString("bmiddle_pic"));
                        }

                        if (status.has("original_pic")) {
                            childContact.setAddress(status.getString("original_pic"));
                        }

                        childNode.setContact(childContact);

                        // Without a "user" key the child node gets no address at all, not an empty
                        // one.
                        if (status.has("user")) {
                            JSONObject childUser = status.getJSONObject("user");
                            AddressEntity childPres = new AddressEntity();

                            if (childUser.has("name")) {
                                childPres.setProvince(childUser.getString("name"));
                            }

                            if (childUser.has("profile_image_url")) {
                                childPres.setCity(childUser.getString("profile_image_url"));
                            }

                            childNode.setAddress(childPres);
                        }

                        node.setChild(childNode);
                    }

                    nodes.add(node);
                }

                // Read after the loop from the same data object; system_time is kept as the
                // entity's title.
                entity.setTotal(root.getInt("total"));
                entity.setTitle(root.getString("system_time"));
                entity.setItems(nodes);
            }
        }
        catch (JSONException e) {
            throw new CodedException(e);
        }

        return entity;
    }
}
