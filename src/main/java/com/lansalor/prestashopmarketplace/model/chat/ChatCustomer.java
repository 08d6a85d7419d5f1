package com.lansalor.prestashopmarketplace.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A customer in the chat: who they are, how many messages each side has not read yet and when the
 * last message was sent. The chat list reads it from JSON (as CustomerData) and hands it to the
 * chat board as a Parcelable extra.
 */
public class ChatCustomer implements Parcelable {
    private int id;
    private String name;
    private String email;
    @SerializedName("buyer_unread")
    private int buyerUnread;
    @SerializedName("admin_unread")
    private int adminUnread;
    /** Time of the last message, in milliseconds. */
    private long timestamp;

    public ChatCustomer(int id, String name, String email, int buyerUnread, int adminUnread) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.buyerUnread = buyerUnread;
        this.adminUnread = adminUnread;
    }

    protected ChatCustomer(Parcel in) {
        id = in.readInt();
        name = in.readString();
        email = in.readString();
        buyerUnread = in.readInt();
        adminUnread = in.readInt();
        timestamp = in.readLong();
    }

    public static final Creator<ChatCustomer> CREATOR = new Creator<ChatCustomer>() {
        @Override
        public ChatCustomer createFromParcel(Parcel in) {
            return new ChatCustomer(in);
        }

        @Override
        public ChatCustomer[] newArray(int size) {
            return new ChatCustomer[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getAdminUnread() {
        return adminUnread;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(email);
        parcel.writeInt(buyerUnread);
        parcel.writeInt(adminUnread);
        parcel.writeLong(timestamp);
    }
}
