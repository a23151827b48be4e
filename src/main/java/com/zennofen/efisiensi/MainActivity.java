package com.zennofen.efisiensi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennofen.efisiensi.base.BaseView;
import com.zennofen.efisiensi.presenter.MainPresenter;
import com.wdjk.jrweidlib.view.LoadingDialog;

/**
 * The launcher: activates the device, checks the version and loads the home page, and shows on one
 * screen what any presenter built with this Activity reports.
 */
public class MainActivity extends Activity implements BaseView {
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        content = findViewById(R.id.tv_content);
        MainPresenter presenter = new MainPresenter(this, this);
        presenter.activeDevice();
        presenter.checkVersion();
        presenter.getIndex(true);
    }

    @Override
    public void loadSuccess(Object model) {
        LoadingDialog.dismiss(this);
        content.setText(JSON.toJSONString(model));
    }

    @Override
    public void loadFailed(String message) {
        LoadingDialog.dismiss(this);
        content.setText(message);
    }

    @Override
    public void loadAfter() {
        LoadingDialog.dismiss(this);
    }

    @Override
    public void loadBefore(int type) {
        LoadingDialog.show(this);
    }
}
