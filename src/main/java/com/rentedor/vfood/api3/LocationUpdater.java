/*
 * Rebuilds UserSession from the active account row in AccountDao and the matching row in
 * UserInfoDao. A missing account clears the session, while an account without user info leaves the
 * session as it was.
 */
package com.rentedor.vfood.api3;

import com.rentedor.framework.exception.DatabaseException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.db.schema.AccountDao;
import com.rentedor.vfood.db.schema.UserInfoDao;

public final class LocationUpdater extends BaseApi {
    private AccountDao locationCache;
    private UserInfoDao cityLookup;

    public LocationUpdater() {
        this.locationCache = null;
        this.cityLookup = null;
        
        this.locationCache = AccountDao.getInstance();
        this.cityLookup = UserInfoDao.getInstance();
    }
    
    public final void updateLocation() {
        MapEntity account = null;
        
        try {
            // A DatabaseException is only printed and leaves account null, so a read failure
            // clears the session just like a missing account.
            account = locationCache.findActiveAccount();
        }
        catch (DatabaseException e) {
            e.printStackTrace();
        }
        
        if (account == null) {
            UserSession.clearSession();
        }
        else {
            MapEntity userInfo = null;
            
            try {
                // Column 5 of the account row is the key for the user-info lookup and is also the
                // value later passed to setWeiboId.
                userInfo = cityLookup.loadUserInfo(account.getString(Integer.valueOf(5)));
            }
            catch (DatabaseException e) {
                e.printStackTrace();
            }
            
            // Session fields are written only when both rows load. Account columns 6 and 7 feed
            // the token and the guid, and user-info columns 1, 2 and 13 feed the name and the two
            // avatar URLs.
            if (userInfo != null) {
                UserSession.setUserLogined(true);
                UserSession.setWeiboToken(account.getString(Integer.valueOf(6)));
                UserSession.setGuid(account.getString(7));
                UserSession.setWeiboId(account.getString(Integer.valueOf(5)));
                
                UserSession.setName(userInfo.getString(Integer.valueOf(1)));
                UserSession.setUserLargeUrl(userInfo.getString(Integer.valueOf(2)));
                UserSession.setUserSmallUrl(userInfo.getString(Integer.valueOf(13)));
            }
        }
    }
}
