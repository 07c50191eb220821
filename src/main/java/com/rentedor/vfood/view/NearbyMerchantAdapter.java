/*
 * Builds each merchant row from the activity's merchant list. Views are cached in a
 * NearbyMerchantViewHolder stored as the row's tag. The row shows a formatted distance, and the
 * name is capped to the width left after the fixed views and the coupon, rank and member badges.
 * Each badge is measured and subtracted only when shown. Cost text and a rating finish the row,
 * and any exception while filling it is logged rather than thrown.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CompanyInfo;

import java.text.DecimalFormat;

/**
 * 附近商家列表适配器
 * 
 */
final class NearbyMerchantAdapter extends BaseAdapter
{
	final NearbyMerchantActivity act;

	/**
	 * Taken from the activity once, so rows inflate with its theme.
	 */
	private LayoutInflater inflater = null;
	/**
	 * "#0.0" always gives one decimal place, so 1000 becomes "1.0".
	 */
	private DecimalFormat df = null;

	public NearbyMerchantAdapter( NearbyMerchantActivity activity )
	{
		this.act = activity;

		this.inflater = this.act.getLayoutInflater();
		this.df = new DecimalFormat( "#0.0" );
	}

	public int getCount()
	{
		// Counts the activity's merchants list directly, so callers must call notifyDataSetChanged
		// after changing it.
		return this.act.merchants.size();
	}

	public Object getItem( int position )
	{
		// Returns the position itself, not the merchant; callers that need the merchant read
		// act.merchants.
		return position;
	}

	public long getItemId( int position )
	{
		return position;
	}

	/**
	 * A recycled convertView reuses its tagged holder; a new one is inflated and its views looked
	 * up once.
	 */
	public View getView( int position, View convertView, ViewGroup parent )
	{

		NearbyMerchantViewHolder holder = null;

		if(convertView == null)
		{
			// The byte argument only selects this package-visible constructor; its value is
			// ignored.
			holder = new NearbyMerchantViewHolder( this, (byte) 0 );

			convertView = inflater.inflate( R.layout.nearby_merchant_item, null );

			holder.leftImage = (ImageView) convertView.findViewById( R.id.left_image );
			holder.arrowImage = (ImageView) convertView.findViewById( R.id.imgBarArrows );
			holder.nameText = (TextView) convertView.findViewById( R.id.merchant_name );
			holder.couponImage = (ImageView) convertView.findViewById( R.id.imgCoupon );
			holder.rankImage = (ImageView) convertView.findViewById( R.id.imgRank );
			holder.memberImage = (ImageView) convertView.findViewById( R.id.imgEMember );
			holder.distanceText = (TextView) convertView.findViewById( R.id.merchant_distance );
			holder.styleText = (TextView) convertView.findViewById( R.id.merchant_style );
			holder.costText = (TextView) convertView.findViewById( R.id.merchant_cost );
			holder.ratingBar = (RatingBar) convertView.findViewById( R.id.merchant_ratingbar );

			// Storing the holder as the tag lets the else branch skip findViewById on reused rows.
			convertView.setTag( holder );
		}
		else
		{
			holder = (NearbyMerchantViewHolder) convertView.getTag();
		}

		// 获取数据
		CompanyInfo info = (CompanyInfo) this.act.merchants.get( position );

		// Any exception while filling the row is only logged. The row is then returned with
		// whatever fields were set before it, which may still hold a recycled row's values.
		try
		{
			// 距离，单位是 m 或者 km
			int distance;
			try
			{
				// The distance comes as a string; null or non-numeric text lands in the catch
				// below.
				distance = Integer.parseInt( info.getDistance() );
			}
			catch (NumberFormatException e)
			{
				distance = -1;
			}

			// A distance that does not parse as an int is treated as -1. -1 hides the field, and INVISIBLE keeps
			// its space in the row. Distances of 1000 and up show one decimal: 1530 gives "1.5km",
			// and 999 gives "999m".
			if(distance == -1)
			{
				// INVISIBLE rather than GONE, so the field still takes space in the row.
				holder.distanceText.setVisibility( View.INVISIBLE );
			}
			else if(distance >= 1000)
			{
				holder.distanceText.setVisibility( View.VISIBLE );
				holder.distanceText.setText( this.df.format( distance / 1000.0 ) + "km" );
			}
			else
			{
				holder.distanceText.setVisibility( View.VISIBLE );
				holder.distanceText.setText( distance + "m" );
			}

			// -------------------------------------------------------------------

			holder.leftImage.measure( 0, 0 );
			// The distance text is set before it is measured, so its measured width fits the
			// current text; measure(0,0) gives each view its natural size.
			holder.distanceText.measure( 0, 0 );
			holder.arrowImage.measure( 0, 0 );

			float width = this.act.screenWidth;
			float occupied = holder.leftImage.getMeasuredWidth() + holder.distanceText.getMeasuredWidth()
					+ holder.arrowImage.getMeasuredWidth();
			// Example: screen 480, density 1.5, left image 90, distance 60, arrow 20 gives
			// 480-170-60=250 pixels for the name and badges.
			float total = width - occupied - 40 * this.act.density;

			int sw = (int) total;

			// -------------------------------------------------------------------

			// 是否有优惠券
			if(info.hasCoupon())
			{
				holder.couponImage.setVisibility( View.VISIBLE );
				holder.couponImage.setImageBitmap( this.act.couponBitmap );
				holder.couponImage.measure( 0, 0 );

				// Each visible badge takes its width plus 5dp: a 30-pixel coupon at density 1.5
				// turns 250 into 212 after truncation.
				sw = (int) (sw - (holder.couponImage.getMeasuredWidth() + 5 * this.act.density));
			}
			else
			{
				holder.couponImage.setVisibility( View.GONE );
			}
			// 是否冲榜商家
			if(info.isRanked())
			{
				holder.rankImage.setVisibility( View.VISIBLE );
				holder.rankImage.setImageBitmap( this.act.rankBitmap );
				holder.rankImage.measure( 0, 0 );

				sw = (int) (sw - (holder.rankImage.getMeasuredWidth() + 5 * this.act.density));
			}
			else
			{
				holder.rankImage.setVisibility( View.GONE );
			}
			// 是否会员商家
			if(info.isMember())
			{
				holder.memberImage.setVisibility( View.VISIBLE );
				holder.memberImage.setImageBitmap( this.act.memberBitmap );
				holder.memberImage.measure( 0, 0 );

				sw = (int) (sw - (holder.memberImage.getMeasuredWidth() + 5 * this.act.density));
			}
			else
			{
				holder.memberImage.setVisibility( View.GONE );
			}

			// Capping the width keeps a long name from pushing the badges and distance out of the
			// row.
			holder.nameText.setMaxWidth( sw );
			holder.nameText.setText( info.getName() );

			// -------------------------------------------------------------------

			// 类型
			holder.styleText.setText( info.getStyle() );

			// 人均
			String cost = info.getAvgCost();

			// "0" or a null cost means no average cost.
			if(cost != null && !cost.equals( "0" ))
			{
				// Example: cost "35" shows as "人均：35元".
				holder.costText.setText( "人均：" + cost + "元" );
			}
			else
			{
				holder.costText.setText( "人均：暂无" );
			}

			// 评分
			holder.ratingBar.setRating( Float.valueOf( info.getRating() ) );
		}
		catch (Exception e)
		{
			// The exception is caught here so one bad merchant record does not stop the list from
			// drawing.
			e.printStackTrace();
		}

		// The row is returned even after an exception, so the list always gets a view.
		return convertView;
	}
}
