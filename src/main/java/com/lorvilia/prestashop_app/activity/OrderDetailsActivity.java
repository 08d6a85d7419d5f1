/*
 * Shows one order fetched from the shop API by the id passed in the launch extras, and lets the
 * user download its invoice or any downloadable items. fetchOrder sends the request, and its
 * listener parses the reply into a DOM Document and hands it to loadOrder. loadOrder builds the
 * shared `order` card, then fills the addresses, order rows, discounts and messages into the
 * data-bound layout. The download handlers first ask for external-storage permission and resume in
 * onRequestPermissionsResult. The `order` and `selectedProduct` fields carry state between those
 * steps, and both download methods read `order`, so they rely on loadOrder having completed.
 */
package com.lorvilia.prestashop_app.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Contact;
import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashop_app.model.holders.FooterItemHolder;
import com.lorvilia.prestashop_app.model.holders.PriceItemHolder;

import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.StringListener;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.OrderItemAdapter;
import app.adapter.VisibilityAdapter;
import app.databinding2.AddressListBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.OrderActions;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrderDetailsActivity extends BaseActivity
{
	/**
	 * Delivery and invoice addresses are kept after parsing so they stay bound to the layout;
	 * `order` stays null until a reply parses, which onRestart uses to decide whether to fetch
	 * again.
	 */
	AddressListBinding binding;
	OrderActions presenter;
	Address invoiceAddress, deliveryAddress;
	ProductCard order;
	Product selectedProduct;

	//region EVENT HANDLERS
	public void onClickDownloadInvoiceButton(View view)
	{
		if(ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			// Request code 1 marks the invoice download, so onRequestPermissionsResult knows which
			// download to resume once the user answers.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		else
		{
			downloadInvoice();
		}
	}

	public void onClickDownloadProduct(View view)
	{
		// The tag is the Product bound to the row; it is stored before the permission check so
		// that downloadProduct can still read it after the asynchronous permission callback
		// (request code 2).
		selectedProduct = (Product) view.getTag();

		if(ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
		else
		{
			downloadProduct();
		}
	}
	//endregion

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// Each extras lookup is guarded separately, so a missing bundle, key or null value falls
		// through to the normal back behaviour.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().containsKey(IntentKeys.callingActivity)
				&& getIntent ().getExtras().getString (IntentKeys.callingActivity) != null
				&& getIntent ().getExtras().getString (IntentKeys.callingActivity).equals ("SplashScreenActivity")
		)
		{
			// When the screen was opened straight from the splash screen there is no home screen
			// beneath it, so one is started with CLEAR_TOP and this screen is finished instead of
			// simply popping.
			Intent intent = new Intent (OrderDetailsActivity.this, HomeActivity.class);
			intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity (intent);
			finish ();
		}
		else super.onBackPressed ();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, LayoutIds.activity_order_details);
		presenter = new OrderActions(this);
		binding.setHandler(presenter);
		setSupportActionBar(findViewById(ViewIds.toolbar));
		setActionBarTitle(getSupportActionBar(), StringIds.order_label);
		if(getIntent().getExtras() != null)
		{
			String orderId = getIntent().getExtras().getString(IntentKeys.orderId);
			// Guests see no cancel button; the order is still fetched for them.
			if(!PreferenceHelper.isLoggedIn(this)) binding.cancelButton.setVisibility(View.GONE);
			fetchOrder(orderId);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Cancels every request tagged with this class's name, which is the tag used by
		// fetchOrder, so no reply arrives after the screen is hidden.
		ApiRequest.cancelRequests(this, OrderDetailsActivity.class.getName());
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// A fetch that onStop cancelled before it finished leaves `order` null, so returning to
		// the screen retries it; once an order has loaded it is not fetched again.
		if(order == null && getIntent().getExtras() != null)
			fetchOrder(getIntent().getExtras().getString(IntentKeys.orderId));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode)
		{
			case 1:
				// An empty grantResults array means the request was interrupted; the download is
				// skipped without a message in that case and on denial.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					downloadInvoice();
				}
				break;

			case 2:
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					downloadProduct();
				}
				break;
		}
	}

	public void loadOrder(Document document)
	{
		try
		{
			Element element;
			NodeList nodeList;
			nodeList = document.getElementsByTagName("order");
			// With no order element the method returns early: the progress bar stays visible and
			// no content is shown.
			if(nodeList.getLength() <= 0) return;
			element = (Element) nodeList.item(0);

			// Tags read with item(0) without a length check are required: if one is absent,
			// getTextContent throws, and the catch below hides the progress bar and shows the
			// retry toast. current_state_name is optional and defaults to an empty string.
			order = new ProductCard(
					element.getElementsByTagName("id").item(0).getTextContent(),
					element.getElementsByTagName("reference").item(0).getTextContent(),
					element.getElementsByTagName("date_add").item(0).getTextContent(),
					(element.getElementsByTagName("current_state_name").getLength() > 0)
							? element.getElementsByTagName("current_state_name").item(0).getTextContent() : "",
					element.getElementsByTagName("total_paid").item(0).getTextContent(),
					element.getElementsByTagName("payment").item(0).getTextContent(),
					element.getElementsByTagName("invoice_number").item(0).getTextContent());
			if(element.getElementsByTagName("current_state_color").getLength() > 0)
				order.setBadge(element.getElementsByTagName("current_state_color").item(0).getTextContent());
			// Only the exact text "1" enables returns; a missing tag or any other value leaves the
			// flag unset.
			if(element.getElementsByTagName("return_allowed").getLength() > 0)
				if (element.getElementsByTagName("return_allowed").item(0).getTextContent().equals("1"))
					order.setFeatured(true);
			if(element.getElementsByTagName("otp").getLength() > 0)
				order.setExtra(element.getElementsByTagName("otp").item(0).getTextContent());
			order.setLabel(element.getElementsByTagName("carrier_name").item(0).getTextContent());
			order.setCaption(element.getElementsByTagName("total_products").item(0).getTextContent());
			order.setFooter(element.getElementsByTagName("total_products_wt").item(0).getTextContent());
			order.setHeader(element.getElementsByTagName("total_shipping").item(0).getTextContent());
			if(element.getElementsByTagName("total_discounts").getLength() > 0)
				order.setNote(element.getElementsByTagName("total_discounts").item(0).getTextContent());
			// `order` must already be assigned here, because loadOrderRows stores its product list
			// on it.
			loadAddresses(document);
			loadOrderRows(document);
			loadDiscounts(document);
			binding.setProduct(order);
			// Messages are bound last; the content and footer become visible only after every step
			// above has succeeded.
			binding.setItems(parseMessages(document));
			binding.progressBar.setVisibility(View.GONE);
			binding.footerLayout.setVisibility(View.VISIBLE);
			binding.contentLayout.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			binding.progressBar.setVisibility(View.GONE);
			Toast.makeText(this, getString(StringIds.error_please_try_again), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds one Product per order_row across every order_rows element, copying the optional
	 * fields only when their tags exist, and shows the result in the address-list RecyclerView.
	 */
	void loadOrderRows(Document document)
	{
		ArrayList<Product> list = new ArrayList<>();
		Element element;
		NodeList nodeList = document.getElementsByTagName("order_rows");
		for(int i = 0; i < nodeList.getLength(); i++)
		{
			element = (Element) nodeList.item(i);
			NodeList subList = element.getElementsByTagName("order_row");
			for(int j = 0; j < subList.getLength(); j++)
			{
				Element orderRow = (Element) subList.item(j);
				Product product = new Product(
						orderRow.getElementsByTagName("product_id").item(0).getTextContent(),
						orderRow.getElementsByTagName("product_name").item(0).getTextContent(),
						orderRow.getElementsByTagName("product_quantity").item(0).getTextContent(),
						null,
						orderRow.getElementsByTagName("image_link").item(0).getTextContent(),
						orderRow.getElementsByTagName("unit_price_tax_incl").item(0).getTextContent(),
						null, null, null);
				if(orderRow.getElementsByTagName("product_reference").getLength() > 0)
					product.setSummary(orderRow.getElementsByTagName("product_reference").item(0).getTextContent());
				if(orderRow.getElementsByTagName("qty_returned").getLength() > 0)
					product.setSold(orderRow.getElementsByTagName("qty_returned").item(0).getTextContent());
				if(orderRow.getElementsByTagName("total_price_tax_incl").getLength() > 0)
					product.setSourceUrl(orderRow.getElementsByTagName("total_price_tax_incl").item(0).getTextContent());
				if(orderRow.getElementsByTagName("id_order_detail").getLength() > 0)
					product.setThumbnail(orderRow.getElementsByTagName("id_order_detail").item(0).getTextContent());
				// Products flagged as downloadable get enabled, and their display filename is
				// stored as the comment that downloadProduct later uses for the title and file
				// name.
				if(orderRow.getElementsByTagName("is_download_item").item(0).getTextContent().equals("1"))
				{
					product.setEnabled(true);
					product.setComment(orderRow.getElementsByTagName("display_filename").item(0).getTextContent());
				}

				// Extract customizations if present
				Element customizations = (Element) orderRow.getElementsByTagName("customizations").item(0);
				// The customizations element is required on every row; when absent, the cast gives
				// null and this call throws, which loadOrder catches as a load failure.
				NodeList options = customizations.getElementsByTagName("customization");
				if(options.getLength() > 0)
				{
					List<Banner> customizationList = new ArrayList<>();
					// Each customization becomes a Banner: its quantity goes in the subtitle, its
					// picture texts become the image list, and its text entries become the tags.
					// Empty lists are left unset rather than set to empty.
					for(int k = 0; k < options.getLength(); k++)
					{
						Element option = (Element) options.item(k);
						Banner banner = new Banner();
						banner.setSubtitle(option.getElementsByTagName("quantity").item(0).getTextContent());

						NodeList imageList = option.getElementsByTagName("picture");
						if(imageList.getLength() > 0)
						{
							List<String> images = new ArrayList<>();
							for(int l = 0; l < imageList.getLength(); l++)
							{
								images.add(imageList.item(l).getTextContent());
							}
							banner.setImages(images);
						}

						NodeList textList = option.getElementsByTagName("text");
						if(textList.getLength() > 0)
						{
							List<String> tags = new ArrayList<>();
							for(int l = 0; l < textList.getLength(); l++)
							{
								tags.add(textList.item(l).getTextContent());
							}
							banner.setTags(tags);
						}

						customizationList.add(banner);
					}
					product.setOptions(customizationList);
				}

				list.add(product);
			}
			// This runs once per order_rows element, and each call hands over the same growing
			// list, so the order ends up holding the rows of all groups.
			order.setItems(list);
		}

		// set here for order rows
		RecyclerView.Adapter<PriceItemHolder> adapter = new OrderItemAdapter(this, list, presenter);
		binding.addressList.setLayoutManager(new LinearLayoutManager(this));
		binding.addressList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Nested scrolling is turned off so the list scrolls together with the enclosing page
		// instead of on its own.
		binding.addressList.setNestedScrollingEnabled(false);
	}

	/**
	 * Only the first discounts element is read; each discount inside it becomes a Contact holding
	 * name, quantity and total price. With no discounts element the whole discount card is hidden.
	 */
	public void loadDiscounts(Document document)
	{
		RecyclerView.Adapter<FooterItemHolder> adapter;
		List<Contact> list = new ArrayList<>();
		Element element;
		NodeList nodeList = document.getElementsByTagName("discounts");
		if(nodeList.getLength() > 0)
		{
			NodeList subList = ((Element) nodeList.item(0)).getElementsByTagName("discount");
			for(int i = 0; i < subList.getLength(); i++)
			{
				element = (Element) subList.item(i);
				list.add(new Contact(
						element.getElementsByTagName("name").item(0).getTextContent(),
						null,
						element.getElementsByTagName("quantity").item(0).getTextContent(),
						element.getElementsByTagName("total_price").item(0).getTextContent(), null));
			}

			binding.summaryList.setLayoutManager(new LinearLayoutManager(this));
			adapter = new VisibilityAdapter(this, list, 0);
			binding.summaryList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		else binding.cardView.setVisibility(View.GONE);
	}

	public void loadAddresses(Document document)
	{
		Address address;
		// Index 0 fills the delivery address and index 1 the invoice address, matching the if/else
		// at the end of the loop.
		String[] tag = {"delivery_address", "invoice_address"};
		try
		{
			// A missing address element leaves that field as it was (null on first load), and a
			// missing child tag throws. The catch below only logs this, so loadOrder goes on to
			// the remaining sections.
			for(int i = 0; i < 2; i++)
			{
				Element element;
				NodeList nodeList = document.getElementsByTagName(tag[i]);
				if(nodeList.getLength() > 0)
				{
					element = (Element) nodeList.item(0);
					address = new Address("0",
							element.getElementsByTagName("alias").item(0).getTextContent(),
							element.getElementsByTagName("firstname").item(0).getTextContent(),
							element.getElementsByTagName("lastname").item(0).getTextContent(),
							element.getElementsByTagName("company").item(0).getTextContent(),
							element.getElementsByTagName("address1").item(0).getTextContent(),
							element.getElementsByTagName("address2").item(0).getTextContent(),
							element.getElementsByTagName("city").item(0).getTextContent(),
							element.getElementsByTagName("state").item(0).getTextContent(),
							element.getElementsByTagName("postcode").item(0).getTextContent(),			// postcode
							element.getElementsByTagName("country").item(0).getTextContent(),
							element.getElementsByTagName("phone").item(0).getTextContent(),
							element.getElementsByTagName("phone_mobile").item(0).getTextContent(),
							null, "0");

					if(i == 0) deliveryAddress = address;
					else invoiceAddress = address;
				}
			}
			binding.setShippingAddress(deliveryAddress);
			binding.setBillingAddress(invoiceAddress);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private ArrayList<Message> parseMessages(Document document)
	{
		ArrayList<Message> list = new ArrayList<>();
		Element element;
		NodeList nodeList = document.getElementsByTagName("message");
		for(int i = 0; i < nodeList.getLength(); i++)
		{
			element = (Element) nodeList.item(i);
			// Inserting at index 0 reverses document order: messages A, B, C are returned as C, B,
			// A.
			list.add(0, new Message(
					element.getElementsByTagName("from").item(0).getTextContent(),
					element.getElementsByTagName("comment_date").item(0).getTextContent(),
					element.getElementsByTagName("comment").item(0).getTextContent()));
		}
		return list;
	}

	public void fetchOrder(String orderId)
	{
		HashMap<String, String> params = new HashMap<>();
		// The screen width is sent along with the order id, and the request is tagged with the
		// class name so onStop can cancel it.
		params.put("width", String.valueOf(getScreenWidth()));
		params.put("id_order", orderId);

		ApiRequest apiRequest = new ApiRequest(this, OrderDetailsActivity.class.getName ());
		apiRequest.setUrl(ApiEndpoints.order);
		apiRequest.setParams(params);
		apiRequest.setListener(new StringListener()
		{
			@Override
			public void onResult(String result)
			{
				// A reply that parseDocument cannot turn into a Document is dropped silently,
				// which leaves the progress bar showing.
				Document document = parseDocument(result);
				if(document != null) loadOrder(document);
			}
		});
		apiRequest.execute();
	}

	/**
	 * Builds a request URL for the selected virtual item, scoped to the logged-in customer and
	 * this order, and queues it with the system DownloadManager, which saves it to the public
	 * Downloads folder.
	 */
	private void downloadProduct()
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("id_product", selectedProduct.getShopName());
		params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
		params.put("id_order", order.getTitle());

		ApiRequest apiRequest = new ApiRequest(this, OrderDetailsActivity.class.getName ());
		apiRequest.setParams(params);

		// buildUrl folds the params into the endpoint URL, because DownloadManager fetches a plain
		// URI and does not go through ApiRequest.
		String URL = apiRequest.buildUrl(ApiEndpoints.virtualItem);
		Toast.makeText(this, getString(StringIds.downloading), Toast.LENGTH_LONG).show();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));
		request.setDescription(getResources().getString(StringIds.download_started));
		request.setTitle(selectedProduct.getComment());
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName(selectedProduct.getComment()));
		DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		request.setMimeType("*/*");
		// getSystemService can return null; in that case the download is not queued and a failure
		// toast follows the earlier downloading toast.
		if(manager != null) manager.enqueue(request);
		else Toast.makeText(this, getString(StringIds.download_failed), Toast.LENGTH_LONG).show();
	}

	/**
	 * Keeps only the last path segment of the server-supplied name, so a value such as
	 * "../x/file.zip" saves as "file.zip". A bare "." or ".." becomes "_" or "__", so the result
	 * never names the folder itself or its parent.
	 */
	private static String downloadFileName(String name)
	{
		String fileName = new File(name).getName();
		if(fileName.equals(".") || fileName.equals("..")) fileName = fileName.replace('.', '_');
		return fileName;
	}

	private void downloadInvoice()
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("object", "invoice");
		params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
		params.put("id_order", order.getTitle());

		ApiRequest apiRequest = new ApiRequest(this, OrderDetailsActivity.class.getName ());
		apiRequest.setParams(params);
		String URL = apiRequest.buildUrl(ApiEndpoints.pdf);
		// The file name comes from the order's title value, so a title of "42" saves as
		// "invoice42.pdf".
		String name = "invoice" + order.getTitle();
		Toast.makeText(this, getString(StringIds.downloading), Toast.LENGTH_LONG).show();
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(URL));
		request.setDescription(getResources().getString(StringIds.download_started));
		request.setTitle(name);
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ".pdf");
		DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		request.setMimeType("application/pdf");
		if(manager != null) manager.enqueue(request);
		else Toast.makeText(this, getString(StringIds.download_failed), Toast.LENGTH_LONG).show();
	}
}
