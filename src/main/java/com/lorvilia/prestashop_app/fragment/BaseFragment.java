/*
 * Base fragment that gives its subclasses shared helpers: it parses an XML response string into a
 * DOM Document, reads the trimmed text of the first element with a given tag, and measures the
 * default display's width in pixels. A parse failure is logged and reported to Firebase Crash and
 * yields null, so callers must check the result before passing it to getTagValue.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import androidx.fragment.app.Fragment;

import com.google.firebase.crash.FirebaseCrash;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*
 * BaseFragment
 *
 * return tag value from document
 * and get screen width
 *
 * */

public class BaseFragment extends Fragment {
    private String tag = "BaseFragment";

    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * get value of tag depending on the document and tag passed
     *
     * @return tag data.
     */
    public String getTagValue(Document document, String tag) {
        try {
            NodeList listNodes = document.getElementsByTagName(tag);
            // Only the first matching element in document order is used, and its text includes
            // that of any nested elements.
            if (listNodes.getLength() > 0) {
                Element listNode = (Element) listNodes.item(0);
                return listNode.getTextContent().trim();
            } else {
                String message = "getValueFromDocument: Unavailable tag -" + tag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the tag is absent or the lookup throws, so callers get an empty string
        // rather than null.
        return "";
    }

    public int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Width in pixels, as filled in by Display.getSize.
        return point.x;
    }


    public Document parseXml(String response) {
        Document document = null;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(response)));
        } catch (Exception e) {
            FirebaseCrash.log(response);
            FirebaseCrash.report(e);
            e.printStackTrace();
        }

        // Null when parsing threw, for example on a response that is not well-formed XML.
        return document;
    }
}
