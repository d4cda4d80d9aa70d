/*
 * Loads product entries from an XML file into a static map keyed by keynum and answers lookups
 * from it. init() must run first; until then, or if the file is absent, the map is empty and
 * lookups return false or null. Parsing walks pull-parser events: a product start tag begins a new
 * Product, its keynum, name and visible children fill it, and its end tag stores it.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserUtil {
    /**
     * Shared by all callers; getProducts returns this same map, so changes made through it are
     * seen by every lookup.
     */
    private final static Map<String, Product> productList = new HashMap<>();

    public static void init() {
        // Each call re-reads the file and adds its entries, so a repeat call overwrites entries
        // with the same keynum and keeps any no longer in the file.
        productList.putAll(readFunctionStateFromXml());
    }

    private static Map<String, Product> readFunctionStateFromXml() {
        // Shadows the static field; this local map is what is returned and then copied in by init.
        Map<String, Product> productList = null;
        Product product = null;
        //1、获取xml解析器
        XmlPullParser xmlPullParser = Xml.newPullParser();
        //2、初始化xml解析器
        InputStream is = null;
        try {
            is = new FileInputStream("/resources/product_list.xml");
        } catch (FileNotFoundException e) {
            // A missing file yields an empty map, leaving the static map unchanged.
            return new HashMap<>();
        }
        try {
            xmlPullParser.setInput(is, "utf-8");
            //3、开始解析xml。
            //3.1当前的事件类型。
            int type = xmlPullParser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tag_name = xmlPullParser.getName();
                        // Child tags outside a product element are skipped because product is null
                        // there. nextText leaves the parser on the child's END_TAG, which next()
                        // below then steps past.
                        if ("product".equals(tag_name)) { //如果解析到product
                            product = new Product();
                        } else if (product != null && "keynum".equals(tag_name)) {
                            product.setKeyNum(xmlPullParser.nextText());
                        } else if (product != null && "name".equals(tag_name)) {
                            product.setName(xmlPullParser.nextText());
                        } else if (product != null && "visible".equals(tag_name)) {
                            product.setVisible(xmlPullParser.nextText());
                        }

                        break;
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType reports START_DOCUMENT first after setInput, so the map
                        // exists before any product closes.
                        productList = new HashMap<>();
                        break;
                    case XmlPullParser.END_TAG:
                        if (product != null && "product".equals(xmlPullParser.getName())) {
                            if (productList != null) {
                                // A repeated keynum replaces the earlier product; a product with
                                // no keynum child is stored under the null key.
                                productList.put(product.getKeyNum(), product);
                            }
                            product = null;
                        }
                        break;
                }
                type = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error, the products completed so far are still returned.
            e.printStackTrace();
        }
        return productList;
    }

    public static boolean getProductVisible(String product_keynum) {
        boolean ret = false;
        if (productList != null && !productList.isEmpty()) {
            Product product = productList.get(product_keynum);
            if (product != null) {
                // An unknown keynum gives false, the same answer as a product marked not visible.
                ret = product.isVisible();
            }
            return ret;
        }
        return false;
    }

    public static Product getProduct(String product_keynum) {
        Product ret = null;
        if (productList != null && !productList.isEmpty()) {
            Product product = productList.get(product_keynum);
            if (product != null) {
                ret = product;
            }
            // Null here means the keynum is unknown; an empty map also returns null.
            return ret;
        }
        return null;
    }

    public static Map<String, Product> getProducts() {
        return productList;
    }


    public static class Product {
        private String name;
        private String keyNum;
        private boolean visible;

        public String getKeyNum() {
            return keyNum;
        }

        public void setKeyNum(String keyNum) {
            this.keyNum = keyNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(String visible) {
            // Only the exact text "true" counts; "TRUE", "1" or a missing visible tag leave the
            // flag false.
            this.visible = "true".equals(visible);
        }

        @Override
        public String toString() {
            return "Product{" +
                    "name=" + name + '\'' +
                    ", keyNum=" + keyNum + '\'' +
                    ", visible=" + visible + '\'' +
                    '}';
        }
    }
}
