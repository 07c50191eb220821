/*
 * Registry of table names and creation SQL: TABLE_NAMES fixes each table's position, and the
 * static block builds one CREATE TABLE string per table, in that same order, into tableDaos. Table
 * classes and DAOs look names up by index, so a table's position here is shared with other files
 * and must not shift. The static database field is declared here for shared use but is not
 * assigned in this class.
 */
package com.rentedor.vfood.db.schema;

import com.rentedor.framework.database.SqlDatabase;
import com.rentedor.framework.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表集合
 * 
 * 
 */
public final class DatabaseTables {

    /**
     * Read once from VersionUtil when the class initializes.
     */
    static final int version = VersionUtil.getVersionCode();

    /** 表名数组 */
    public static final String[] TABLE_NAMES = {
            "account",
            "user_info",
            "search_history",
            "message",
            "coupon",
            "messagesystem",
            "messagedynamic",
            "messageweibo",
            "myshared",
            "myphoto",
            "lastest_merchant",
            "my_cards",
            "member_coupons",
            "company",
            "my_cards_new",
            };

    /** 数据库实例 */
    public static SqlDatabase database;

    //创建表
    //SQL语句表
    static List tableDaos = new ArrayList();
    static {
        //用户表
        {
            // tableDaos holds SQL strings, not DAO objects, added in TABLE_NAMES order;
            // TABLE_NAMES is declared above this block, so table classes that index into it while
            // the block runs already see the filled array, and moving it below would leave it null
            // here.
            AccountTable table = new AccountTable();
            tableDaos.add(table.buildCreateSql());
        }

        //我的账户信息表
        {
            UserInfoTable table = new UserInfoTable();
            tableDaos.add(table.createTableSql());
        }
        //查询历史表
        {
            SearchHistoryTable table = new SearchHistoryTable();
            tableDaos.add(table.createTableSql());
        }

        //消息表
        {
            TopicTable table = new TopicTable();
            tableDaos.add(table.createTableSql());
        }
        //优惠券表
        {
            CouponTable table = new CouponTable();
            tableDaos.add(table.buildCreateSql());
        }
        //系统消息表
        {
            MessageTable table = new MessageTable();
            tableDaos.add(table.createTableSql());
        }
        //动态消息表
        {
            SubscriptionTable table = new SubscriptionTable();
            tableDaos.add(table.createTableSql());
        }

        //微博消息表
        {
            ShareTable table = new ShareTable();
            tableDaos.add(table.createTableSql());
        }

        //我的分享表
        {
            // FoodReviewTable backs index 8, myshared, the table SharedDao writes.
            FoodReviewTable table = new FoodReviewTable();
            tableDaos.add(table.createTableSql());
        }
        //我的照片表
        {
            PictureTable table = new PictureTable();
            tableDaos.add(table.createTableSql());
        }

        //最新选择的商户表
        {

            LatestMerchantTable table = new LatestMerchantTable();
            tableDaos.add(table.buildCreateSql());
        }

        //会员卡（我的卡）
        {

            MerchantCouponTable table = new MerchantCouponTable();
            tableDaos.add(table.createTableSql());
        }
        //会员券表
        {

            CouponTable2 table = new CouponTable2();
            tableDaos.add(table.createTableSql());
        }
        //公司信息表
        {

            CompanyTable table = new CompanyTable();
            tableDaos.add(table.buildCreateSql());
        }

        //我的卡表（新）
        {

        // Last entry, matching index 14, my_cards_new, which MyCardsNewDao fills through
        // LatestMerchantTable2.columns.
        LatestMerchantTable2 table = new LatestMerchantTable2();
            tableDaos.add(table.createTableSql());
        }
    }
}
