/*
 * Shows the product list: the layout's ListView gets a ProductListAdapter built with this
 * activity, and item clicks go to a ProductItemClickListener that holds the activity. onCreate
 * also stores the instance in the static activityContext, which other classes in the package can
 * reach.
 */
package com.raldeto.smartconnect.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.raldeto.smartconnect.R;

public class ProductListActivity extends Activity {

    static Context activityContext;
    ProductListAdapter adapter = null;
    private ListView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        activityContext = this;

        productList = (ListView) findViewById(R.id.list);

        adapter = new ProductListAdapter(this, this);

        productList.setAdapter(adapter);
        productList.setOnItemClickListener(new ProductItemClickListener(this));
    }
}
