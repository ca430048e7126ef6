/*
 * Shows one child category cell inside a group's grid. The view is inflated and its image sized
 * once. Each bind then loads the category image and name and makes the cell open
 * ChildCategoryActivity for that category.
 */
package com.pritanor.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritanor.R;
import com.pritanor.common.base.Global;
import com.pritanor.common.ui.BaseAdapterLV;
import com.pritanor.common.ui.BaseHolderLV;
import com.pritanor.common.util.ImageLoader;
import com.pritanor.model.bean.ChildCategoryBeanV2;
import com.pritanor.view.activity.ChildCategoryActivity;
import com.pritanor.view.activity.MainActivity;

public class CategoryView01RightHolderV21 extends BaseHolderLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean> {
    private ImageView ivCategoryRightView01;
    private LinearLayout llChild;
    private TextView tvDes;
    private GridView gridview;

    public CategoryView01RightHolderV21(Context context, ViewGroup parent, BaseAdapterLV<ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean> adapter, int position, ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean bean) {
        super(context, parent, adapter, position, bean);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_category_view011_right, parent, false);
        llChild = inflate.findViewById(R.id.ll_child);
        ivCategoryRightView01 = inflate.findViewById(R.id.iv_category_right_view01);
        ViewGroup.LayoutParams layoutParams = ivCategoryRightView01.getLayoutParams();
        // The image is square, one third of the screen width left after 130 dp are taken off. On a
        // 1080 px screen where dp2px(130) gives 390, each side is (1080 - 390) / 3 = 230 px.
        int width = (int) (Global.mScreenWidth - Global.dp2px(130));
        layoutParams.width = width / 3;
        layoutParams.height = width / 3;
        ivCategoryRightView01.setLayoutParams(layoutParams);
        tvDes = inflate.findViewById(R.id.tv_des);
        return inflate;
    }

    @Override
    protected void onRefreshView(ChildCategoryBeanV2.DataBean.ChildCategorysBean.ItemsBean bean, int position) {
        String img = bean.getCatImg();
        ImageLoader.imageLoader(ivCategoryRightView01, img);
        tvDes.setText(bean.getCatName());
        // The listener sits on the whole cell layout, not only the image. It is replaced on every
        // bind, so it carries the current item's name and id.
        llChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChildCategoryActivity.class);
                // The name goes under "childCategory" and the id under "catId". The start goes
                // through the context cast to MainActivity, so the grid must live in that
                // activity.
                intent.putExtra("childCategory", bean.getCatName());
                intent.putExtra("catId", bean.getCatId());
                ((MainActivity) context).startActivity(intent);
            }
        });
    }

}
