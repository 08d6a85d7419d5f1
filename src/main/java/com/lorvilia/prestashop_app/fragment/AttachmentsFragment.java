/*
 * Shows a product's attachments as a clickable list. onViewCreated takes the XML string passed
 * under the "data" argument and parseAttachments turns each attachment element into a StringQuad
 * of id, name, file size and description. The resulting list goes to a ClickableItemAdapter on the
 * recycler view, and nothing is bound when the fragment has no arguments.
 */
package com.lorvilia.prestashop_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.StringQuad;

import app.adapter.ClickableItemAdapter;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AttachmentsFragment extends BaseFragment {


    public AttachmentsFragment() {
    }

    /**
     * Returns an empty list when parseXml yields null. Each attachment element must carry all four
     * child tags, because DOM item(0) on an empty NodeList is null and getTextContent would then
     * throw.
     */
    private List<StringQuad> parseAttachments(String response) {
        List<StringQuad> attachments = new ArrayList<>();
        Document document = this.parseXml(response);
        if (document == null) return attachments;
        NodeList nodeList = document.getElementsByTagName("attachment");
        // The list keeps the document order of the attachment elements.
        for (int j = 0; j < nodeList.getLength(); ++j) {
            Element element = (Element) nodeList.item(j);
            String id = element.getElementsByTagName("id_attachment").item(0).getTextContent();
            String name = element.getElementsByTagName("name").item(0).getTextContent();
            String size = element.getElementsByTagName("file_size").item(0).getTextContent();
            String description = element.getElementsByTagName("description").item(0).getTextContent();
            StringQuad attachment = new StringQuad(id, name, size, description);
            attachments.add(attachment);
        }
        return attachments;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_downloads, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String data = bundle.getString("data");
            // If the bundle has no "data" entry, parseAttachments receives null and the result
            // depends on how parseXml handles it.
            List<StringQuad> attachments = parseAttachments(data);
            RecyclerView recyclerView = view.findViewById(ViewIds.attachment_recycler_view);
            recyclerView.setAdapter(new ClickableItemAdapter(getActivity(), attachments));
        }
    }

}
