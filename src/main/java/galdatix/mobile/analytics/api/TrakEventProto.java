package galdatix.mobile.analytics.api;

public final class TrakEventProto {
  private TrakEventProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public static final class TrakGeo extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakGeo.newBuilder() to construct.
    private TrakGeo() {
      initFields();
    }
    private TrakGeo(boolean noInit) {}

    private static final TrakGeo defaultInstance;
    public static TrakGeo getDefaultInstance() {
      return defaultInstance;
    }

    public TrakGeo getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakGeo_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakGeo_fieldAccessorTable;
    }

    // optional double latitude = 1;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    private boolean hasLatitude;
    private double latitude_ = 0D;
    public boolean hasLatitude() { return hasLatitude; }
    public double getLatitude() { return latitude_; }

    // optional double longitude = 2;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private boolean hasLongitude;
    private double longitude_ = 0D;
    public boolean hasLongitude() { return hasLongitude; }
    public double getLongitude() { return longitude_; }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasLatitude()) {
        output.writeDouble(1, getLatitude());
      }
      if (hasLongitude()) {
        output.writeDouble(2, getLongitude());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasLatitude()) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(1, getLatitude());
      }
      if (hasLongitude()) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, getLongitude());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakGeo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakGeo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakGeo.newBuilder()
      private Builder() {}

      private TrakGeo result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakGeo();
        return builder;
      }

      protected TrakGeo internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakGeo();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakGeo.getDescriptor();
      }

      public TrakGeo getDefaultInstanceForType() {
        return TrakGeo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakGeo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakGeo buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakGeo buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        TrakGeo returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakGeo) {
          return mergeFrom((TrakGeo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakGeo other) {
        if (other == TrakGeo.getDefaultInstance()) return this;
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 9: {
              setLatitude(input.readDouble());
              break;
            }
            case 17: {
              setLongitude(input.readDouble());
              break;
            }
          }
        }
      }


      // optional double latitude = 1;
      public boolean hasLatitude() {
        return result.hasLatitude();
      }
      public double getLatitude() {
        return result.getLatitude();
      }
      public Builder setLatitude(double value) {
        result.hasLatitude = true;
        result.latitude_ = value;
        return this;
      }
      public Builder clearLatitude() {
        result.hasLatitude = false;
        result.latitude_ = 0D;
        return this;
      }

      // optional double longitude = 2;
      public boolean hasLongitude() {
        return result.hasLongitude();
      }
      public double getLongitude() {
        return result.getLongitude();
      }
      public Builder setLongitude(double value) {
        result.hasLongitude = true;
        result.longitude_ = value;
        return this;
      }
      public Builder clearLongitude() {
        result.hasLongitude = false;
        result.longitude_ = 0D;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakGeo)
    }

    static {
      defaultInstance = new TrakGeo(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakGeo)
  }

  public static final class TrakAddress extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakAddress.newBuilder() to construct.
    private TrakAddress() {
      initFields();
    }
    private TrakAddress(boolean noInit) {}

    private static final TrakAddress defaultInstance;
    public static TrakAddress getDefaultInstance() {
      return defaultInstance;
    }

    public TrakAddress getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakAddress_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakAddress_fieldAccessorTable;
    }

    // optional int32 streetNo = 1;
    public static final int STREETNO_FIELD_NUMBER = 1;
    private boolean hasStreetNo;
    private int streetNo_ = 0;
    public boolean hasStreetNo() { return hasStreetNo; }
    public int getStreetNo() { return streetNo_; }

    // optional string street = 2;
    public static final int STREET_FIELD_NUMBER = 2;
    private boolean hasStreet;
    private java.lang.String street_ = "";
    public boolean hasStreet() { return hasStreet; }
    public java.lang.String getStreet() { return street_; }

    // optional string city = 3;
    public static final int CITY_FIELD_NUMBER = 3;
    private boolean hasCity;
    private java.lang.String city_ = "";
    public boolean hasCity() { return hasCity; }
    public java.lang.String getCity() { return city_; }

    // optional string state = 4;
    public static final int STATE_FIELD_NUMBER = 4;
    private boolean hasState;
    private java.lang.String state_ = "";
    public boolean hasState() { return hasState; }
    public java.lang.String getState() { return state_; }

    // optional string zipcode = 5;
    public static final int ZIPCODE_FIELD_NUMBER = 5;
    private boolean hasZipcode;
    private java.lang.String zipcode_ = "";
    public boolean hasZipcode() { return hasZipcode; }
    public java.lang.String getZipcode() { return zipcode_; }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasStreetNo()) {
        output.writeInt32(1, getStreetNo());
      }
      if (hasStreet()) {
        output.writeString(2, getStreet());
      }
      if (hasCity()) {
        output.writeString(3, getCity());
      }
      if (hasState()) {
        output.writeString(4, getState());
      }
      if (hasZipcode()) {
        output.writeString(5, getZipcode());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasStreetNo()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, getStreetNo());
      }
      if (hasStreet()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getStreet());
      }
      if (hasCity()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getCity());
      }
      if (hasState()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getState());
      }
      if (hasZipcode()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getZipcode());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakAddress parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakAddress prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakAddress.newBuilder()
      private Builder() {}

      private TrakAddress result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakAddress();
        return builder;
      }

      protected TrakAddress internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakAddress();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakAddress.getDescriptor();
      }

      public TrakAddress getDefaultInstanceForType() {
        return TrakAddress.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakAddress build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakAddress buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakAddress buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        TrakAddress returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakAddress) {
          return mergeFrom((TrakAddress)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakAddress other) {
        if (other == TrakAddress.getDefaultInstance()) return this;
        if (other.hasStreetNo()) {
          setStreetNo(other.getStreetNo());
        }
        if (other.hasStreet()) {
          setStreet(other.getStreet());
        }
        if (other.hasCity()) {
          setCity(other.getCity());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasZipcode()) {
          setZipcode(other.getZipcode());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 8: {
              setStreetNo(input.readInt32());
              break;
            }
            case 18: {
              setStreet(input.readString());
              break;
            }
            case 26: {
              setCity(input.readString());
              break;
            }
            case 34: {
              setState(input.readString());
              break;
            }
            case 42: {
              setZipcode(input.readString());
              break;
            }
          }
        }
      }


      // optional int32 streetNo = 1;
      public boolean hasStreetNo() {
        return result.hasStreetNo();
      }
      public int getStreetNo() {
        return result.getStreetNo();
      }
      public Builder setStreetNo(int value) {
        result.hasStreetNo = true;
        result.streetNo_ = value;
        return this;
      }
      public Builder clearStreetNo() {
        result.hasStreetNo = false;
        result.streetNo_ = 0;
        return this;
      }

      // optional string street = 2;
      public boolean hasStreet() {
        return result.hasStreet();
      }
      public String getStreet() {
        return result.getStreet();
      }
      public Builder setStreet(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStreet = true;
        result.street_ = value;
        return this;
      }
      public Builder clearStreet() {
        result.hasStreet = false;
        result.street_ = getDefaultInstance().getStreet();
        return this;
      }

      // optional string city = 3;
      public boolean hasCity() {
        return result.hasCity();
      }
      public String getCity() {
        return result.getCity();
      }
      public Builder setCity(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCity = true;
        result.city_ = value;
        return this;
      }
      public Builder clearCity() {
        result.hasCity = false;
        result.city_ = getDefaultInstance().getCity();
        return this;
      }

      // optional string state = 4;
      public boolean hasState() {
        return result.hasState();
      }
      public String getState() {
        return result.getState();
      }
      public Builder setState(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasState = true;
        result.state_ = value;
        return this;
      }
      public Builder clearState() {
        result.hasState = false;
        result.state_ = getDefaultInstance().getState();
        return this;
      }

      // optional string zipcode = 5;
      public boolean hasZipcode() {
        return result.hasZipcode();
      }
      public String getZipcode() {
        return result.getZipcode();
      }
      public Builder setZipcode(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasZipcode = true;
        result.zipcode_ = value;
        return this;
      }
      public Builder clearZipcode() {
        result.hasZipcode = false;
        result.zipcode_ = getDefaultInstance().getZipcode();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakAddress)
    }

    static {
      defaultInstance = new TrakAddress(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakAddress)
  }

  public static final class TrakLocation extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakLocation.newBuilder() to construct.
    private TrakLocation() {
      initFields();
    }
    private TrakLocation(boolean noInit) {}

    private static final TrakLocation defaultInstance;
    public static TrakLocation getDefaultInstance() {
      return defaultInstance;
    }

    public TrakLocation getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakLocation_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakLocation_fieldAccessorTable;
    }

    // optional .TrakGeo geo = 1;
    public static final int GEO_FIELD_NUMBER = 1;
    private boolean hasGeo;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakGeo geo_;
    public boolean hasGeo() { return hasGeo; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakGeo getGeo() { return geo_; }

    // optional .TrakAddress addr = 2;
    public static final int ADDR_FIELD_NUMBER = 2;
    private boolean hasAddr;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakAddress addr_;
    public boolean hasAddr() { return hasAddr; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakAddress getAddr() { return addr_; }

    private void initFields() {
      geo_ = galdatix.mobile.analytics.api.TrakEventProto.TrakGeo.getDefaultInstance();
      addr_ = galdatix.mobile.analytics.api.TrakEventProto.TrakAddress.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasGeo()) {
        output.writeMessage(1, getGeo());
      }
      if (hasAddr()) {
        output.writeMessage(2, getAddr());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasGeo()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getGeo());
      }
      if (hasAddr()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getAddr());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakLocation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakLocation prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakLocation.newBuilder()
      private Builder() {}

      private TrakLocation result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakLocation();
        return builder;
      }

      protected TrakLocation internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakLocation();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakLocation.getDescriptor();
      }

      public TrakLocation getDefaultInstanceForType() {
        return TrakLocation.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakLocation build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakLocation buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakLocation buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        TrakLocation returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakLocation) {
          return mergeFrom((TrakLocation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakLocation other) {
        if (other == TrakLocation.getDefaultInstance()) return this;
        if (other.hasGeo()) {
          mergeGeo(other.getGeo());
        }
        if (other.hasAddr()) {
          mergeAddr(other.getAddr());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakGeo.Builder subBuilder = TrakGeo.newBuilder();
              if (hasGeo()) {
                subBuilder.mergeFrom(getGeo());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setGeo(subBuilder.buildPartial());
              break;
            }
            case 18: {
              TrakAddress.Builder subBuilder = TrakAddress.newBuilder();
              if (hasAddr()) {
                subBuilder.mergeFrom(getAddr());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAddr(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // optional .TrakGeo geo = 1;
      public boolean hasGeo() {
        return result.hasGeo();
      }
      public TrakGeo getGeo() {
        return result.getGeo();
      }
      public Builder setGeo(TrakGeo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasGeo = true;
        result.geo_ = value;
        return this;
      }
      public Builder setGeo(TrakGeo.Builder builderForValue) {
        result.hasGeo = true;
        result.geo_ = builderForValue.build();
        return this;
      }
      public Builder mergeGeo(TrakGeo value) {
        if (result.hasGeo() &&
            result.geo_ != TrakGeo.getDefaultInstance()) {
          result.geo_ =
            TrakGeo.newBuilder(result.geo_).mergeFrom(value).buildPartial();
        } else {
          result.geo_ = value;
        }
        result.hasGeo = true;
        return this;
      }
      public Builder clearGeo() {
        result.hasGeo = false;
        result.geo_ = TrakGeo.getDefaultInstance();
        return this;
      }

      // optional .TrakAddress addr = 2;
      public boolean hasAddr() {
        return result.hasAddr();
      }
      public TrakAddress getAddr() {
        return result.getAddr();
      }
      public Builder setAddr(TrakAddress value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAddr = true;
        result.addr_ = value;
        return this;
      }
      public Builder setAddr(TrakAddress.Builder builderForValue) {
        result.hasAddr = true;
        result.addr_ = builderForValue.build();
        return this;
      }
      public Builder mergeAddr(TrakAddress value) {
        if (result.hasAddr() &&
            result.addr_ != TrakAddress.getDefaultInstance()) {
          result.addr_ =
            TrakAddress.newBuilder(result.addr_).mergeFrom(value).buildPartial();
        } else {
          result.addr_ = value;
        }
        result.hasAddr = true;
        return this;
      }
      public Builder clearAddr() {
        result.hasAddr = false;
        result.addr_ = TrakAddress.getDefaultInstance();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakLocation)
    }

    static {
      defaultInstance = new TrakLocation(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakLocation)
  }

  public static final class TrakEvent extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakEvent.newBuilder() to construct.
    private TrakEvent() {
      initFields();
    }
    private TrakEvent(boolean noInit) {}

    private static final TrakEvent defaultInstance;
    public static TrakEvent getDefaultInstance() {
      return defaultInstance;
    }

    public TrakEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEvent_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEvent_fieldAccessorTable;
    }

    public enum TYPE_SUBTYPE
        implements com.google.protobuf.ProtocolMessageEnum {
      LIFECYCLE_INSTALL(0, 1),
      LIFECYCLE_UNINSTALL(1, 2),
      LIFECYCLE_START(2, 3),
      LIFECYCLE_STOP(3, 4),
      LIFECYCLE_SHOW(4, 5),
      LIFECYCLE_HIDE(5, 6),
      LIFECYCLE_CRASH(6, 7),
      SEARCH_SEARCH(7, 8),
      SEARCH_CLICK(8, 9),
      USERACTION(9, 10),
      LOG_DEBUG(10, 11),
      LOG_INFO(11, 12),
      LOG_ERROR(12, 13),
      ;

      public final int getNumber() { return value; }

      public static TYPE_SUBTYPE valueOf(int value) {
        switch (value) {
          case 1: return LIFECYCLE_INSTALL;
          case 2: return LIFECYCLE_UNINSTALL;
          case 3: return LIFECYCLE_START;
          case 4: return LIFECYCLE_STOP;
          case 5: return LIFECYCLE_SHOW;
          case 6: return LIFECYCLE_HIDE;
          case 7: return LIFECYCLE_CRASH;
          case 8: return SEARCH_SEARCH;
          case 9: return SEARCH_CLICK;
          case 10: return USERACTION;
          case 11: return LOG_DEBUG;
          case 12: return LOG_INFO;
          case 13: return LOG_ERROR;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TYPE_SUBTYPE>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<TYPE_SUBTYPE>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TYPE_SUBTYPE>() {
              public TYPE_SUBTYPE findValueByNumber(int number) {
                return TYPE_SUBTYPE.valueOf(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.getDescriptor().getEnumTypes().get(0);
      }

      private static final TYPE_SUBTYPE[] VALUES = {
        LIFECYCLE_INSTALL, LIFECYCLE_UNINSTALL, LIFECYCLE_START, LIFECYCLE_STOP, LIFECYCLE_SHOW, LIFECYCLE_HIDE, LIFECYCLE_CRASH, SEARCH_SEARCH, SEARCH_CLICK, USERACTION, LOG_DEBUG, LOG_INFO, LOG_ERROR,
      };
      public static TYPE_SUBTYPE valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      private final int index;
      private final int value;
      private TYPE_SUBTYPE(int index, int value) {
        this.index = index;
        this.value = value;
      }

      static {
        galdatix.mobile.analytics.api.TrakEventProto.getDescriptor();
      }

      // @@protoc_insertion_point(enum_scope:TrakEvent.TYPE_SUBTYPE)
    }

    public static final class MetaData extends
        com.google.protobuf.GeneratedMessage {
      // Use MetaData.newBuilder() to construct.
      private MetaData() {
        initFields();
      }
      private MetaData(boolean noInit) {}

      private static final MetaData defaultInstance;
      public static MetaData getDefaultInstance() {
        return defaultInstance;
      }

      public MetaData getDefaultInstanceForType() {
        return defaultInstance;
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEvent_MetaData_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEvent_MetaData_fieldAccessorTable;
      }

      // optional string attrName = 1;
      public static final int ATTRNAME_FIELD_NUMBER = 1;
      private boolean hasAttrName;
      private java.lang.String attrName_ = "";
      public boolean hasAttrName() { return hasAttrName; }
      public java.lang.String getAttrName() { return attrName_; }

      // optional string attrValue = 2;
      public static final int ATTRVALUE_FIELD_NUMBER = 2;
      private boolean hasAttrValue;
      private java.lang.String attrValue_ = "";
      public boolean hasAttrValue() { return hasAttrValue; }
      public java.lang.String getAttrValue() { return attrValue_; }

      private void initFields() {
      }
      public final boolean isInitialized() {
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (hasAttrName()) {
          output.writeString(1, getAttrName());
        }
        if (hasAttrValue()) {
          output.writeString(2, getAttrValue());
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasAttrName()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getAttrName());
        }
        if (hasAttrValue()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(2, getAttrValue());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> {
        // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData.newBuilder()
        private Builder() {}

        private MetaData result;

        private static Builder create() {
          Builder builder = new Builder();
          builder.result = new MetaData();
          return builder;
        }

        protected MetaData internalGetResult() {
          return result;
        }

        public Builder clear() {
          if (result == null) {
            throw new IllegalStateException(
              "Cannot call clear() after build().");
          }
          result = new MetaData();
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return MetaData.getDescriptor();
        }

        public MetaData getDefaultInstanceForType() {
          return MetaData.getDefaultInstance();
        }

        public boolean isInitialized() {
          return result.isInitialized();
        }
        public MetaData build() {
          if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return buildPartial();
        }

        private MetaData buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          if (!isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return buildPartial();
        }

        public MetaData buildPartial() {
          if (result == null) {
            throw new IllegalStateException(
              "build() has already been called on this Builder.");
          }
          MetaData returnMe = result;
          result = null;
          return returnMe;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof MetaData) {
            return mergeFrom((MetaData)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(MetaData other) {
          if (other == MetaData.getDefaultInstance()) return this;
          if (other.hasAttrName()) {
            setAttrName(other.getAttrName());
          }
          if (other.hasAttrValue()) {
            setAttrValue(other.getAttrValue());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder(
              this.getUnknownFields());
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                this.setUnknownFields(unknownFields.build());
                return this;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  this.setUnknownFields(unknownFields.build());
                  return this;
                }
                break;
              }
              case 10: {
                setAttrName(input.readString());
                break;
              }
              case 18: {
                setAttrValue(input.readString());
                break;
              }
            }
          }
        }


        // optional string attrName = 1;
        public boolean hasAttrName() {
          return result.hasAttrName();
        }
        public String getAttrName() {
          return result.getAttrName();
        }
        public Builder setAttrName(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          result.hasAttrName = true;
          result.attrName_ = value;
          return this;
        }
        public Builder clearAttrName() {
          result.hasAttrName = false;
          result.attrName_ = getDefaultInstance().getAttrName();
          return this;
        }

        // optional string attrValue = 2;
        public boolean hasAttrValue() {
          return result.hasAttrValue();
        }
        public String getAttrValue() {
          return result.getAttrValue();
        }
        public Builder setAttrValue(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          result.hasAttrValue = true;
          result.attrValue_ = value;
          return this;
        }
        public Builder clearAttrValue() {
          result.hasAttrValue = false;
          result.attrValue_ = getDefaultInstance().getAttrValue();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:TrakEvent.MetaData)
      }

      static {
        defaultInstance = new MetaData(true);
        galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:TrakEvent.MetaData)
    }

    // optional string deviceId = 1;
    public static final int DEVICEID_FIELD_NUMBER = 1;
    private boolean hasDeviceId;
    private java.lang.String deviceId_ = "";
    public boolean hasDeviceId() { return hasDeviceId; }
    public java.lang.String getDeviceId() { return deviceId_; }

    // optional int64 timestamp = 2;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private boolean hasTimestamp;
    private long timestamp_ = 0L;
    public boolean hasTimestamp() { return hasTimestamp; }
    public long getTimestamp() { return timestamp_; }

    // optional .TrakEvent.TYPE_SUBTYPE eventType = 3;
    public static final int EVENTTYPE_FIELD_NUMBER = 3;
    private boolean hasEventType;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE eventType_;
    public boolean hasEventType() { return hasEventType; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE getEventType() { return eventType_; }

    // optional string screen = 4;
    public static final int SCREEN_FIELD_NUMBER = 4;
    private boolean hasScreen;
    private java.lang.String screen_ = "";
    public boolean hasScreen() { return hasScreen; }
    public java.lang.String getScreen() { return screen_; }

    // optional int32 businessId = 5;
    public static final int BUSINESSID_FIELD_NUMBER = 5;
    private boolean hasBusinessId;
    private int businessId_ = 0;
    public boolean hasBusinessId() { return hasBusinessId; }
    public int getBusinessId() { return businessId_; }

    // optional string timezone = 6;
    public static final int TIMEZONE_FIELD_NUMBER = 6;
    private boolean hasTimezone;
    private java.lang.String timezone_ = "";
    public boolean hasTimezone() { return hasTimezone; }
    public java.lang.String getTimezone() { return timezone_; }

    // optional string appVer = 7;
    public static final int APPVER_FIELD_NUMBER = 7;
    private boolean hasAppVer;
    private java.lang.String appVer_ = "";
    public boolean hasAppVer() { return hasAppVer; }
    public java.lang.String getAppVer() { return appVer_; }

    // optional .TrakLocation location = 8;
    public static final int LOCATION_FIELD_NUMBER = 8;
    private boolean hasLocation;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakLocation location_;
    public boolean hasLocation() { return hasLocation; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakLocation getLocation() { return location_; }

    // optional string message = 9;
    public static final int MESSAGE_FIELD_NUMBER = 9;
    private boolean hasMessage;
    private java.lang.String message_ = "";
    public boolean hasMessage() { return hasMessage; }
    public java.lang.String getMessage() { return message_; }

    // repeated .TrakEvent.MetaData preference = 10;
    public static final int PREFERENCE_FIELD_NUMBER = 10;
    private java.util.List<galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData> preference_ =
      java.util.Collections.emptyList();
    public java.util.List<galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData> getPreferenceList() {
      return preference_;
    }
    public int getPreferenceCount() { return preference_.size(); }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData getPreference(int index) {
      return preference_.get(index);
    }

    private void initFields() {
      eventType_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE.LIFECYCLE_INSTALL;
      location_ = galdatix.mobile.analytics.api.TrakEventProto.TrakLocation.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasDeviceId()) {
        output.writeString(1, getDeviceId());
      }
      if (hasTimestamp()) {
        output.writeInt64(2, getTimestamp());
      }
      if (hasEventType()) {
        output.writeEnum(3, getEventType().getNumber());
      }
      if (hasScreen()) {
        output.writeString(4, getScreen());
      }
      if (hasBusinessId()) {
        output.writeInt32(5, getBusinessId());
      }
      if (hasTimezone()) {
        output.writeString(6, getTimezone());
      }
      if (hasAppVer()) {
        output.writeString(7, getAppVer());
      }
      if (hasLocation()) {
        output.writeMessage(8, getLocation());
      }
      if (hasMessage()) {
        output.writeString(9, getMessage());
      }
      for (galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData element : getPreferenceList()) {
        output.writeMessage(10, element);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasDeviceId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getDeviceId());
      }
      if (hasTimestamp()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, getTimestamp());
      }
      if (hasEventType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, getEventType().getNumber());
      }
      if (hasScreen()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getScreen());
      }
      if (hasBusinessId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, getBusinessId());
      }
      if (hasTimezone()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getTimezone());
      }
      if (hasAppVer()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getAppVer());
      }
      if (hasLocation()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getLocation());
      }
      if (hasMessage()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getMessage());
      }
      for (galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData element : getPreferenceList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.newBuilder()
      private Builder() {}

      private TrakEvent result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakEvent();
        return builder;
      }

      protected TrakEvent internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakEvent();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakEvent.getDescriptor();
      }

      public TrakEvent getDefaultInstanceForType() {
        return TrakEvent.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakEvent build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakEvent buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakEvent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.preference_ != java.util.Collections.EMPTY_LIST) {
          result.preference_ =
            java.util.Collections.unmodifiableList(result.preference_);
        }
        TrakEvent returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakEvent) {
          return mergeFrom((TrakEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakEvent other) {
        if (other == TrakEvent.getDefaultInstance()) return this;
        if (other.hasDeviceId()) {
          setDeviceId(other.getDeviceId());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        if (other.hasEventType()) {
          setEventType(other.getEventType());
        }
        if (other.hasScreen()) {
          setScreen(other.getScreen());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
        }
        if (other.hasTimezone()) {
          setTimezone(other.getTimezone());
        }
        if (other.hasAppVer()) {
          setAppVer(other.getAppVer());
        }
        if (other.hasLocation()) {
          mergeLocation(other.getLocation());
        }
        if (other.hasMessage()) {
          setMessage(other.getMessage());
        }
        if (!other.preference_.isEmpty()) {
          if (result.preference_.isEmpty()) {
            result.preference_ = new java.util.ArrayList<galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData>();
          }
          result.preference_.addAll(other.preference_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              setDeviceId(input.readString());
              break;
            }
            case 16: {
              setTimestamp(input.readInt64());
              break;
            }
            case 24: {
              int rawValue = input.readEnum();
              TrakEvent.TYPE_SUBTYPE value = TrakEvent.TYPE_SUBTYPE.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              } else {
                setEventType(value);
              }
              break;
            }
            case 34: {
              setScreen(input.readString());
              break;
            }
            case 40: {
              setBusinessId(input.readInt32());
              break;
            }
            case 50: {
              setTimezone(input.readString());
              break;
            }
            case 58: {
              setAppVer(input.readString());
              break;
            }
            case 66: {
              TrakLocation.Builder subBuilder = TrakLocation.newBuilder();
              if (hasLocation()) {
                subBuilder.mergeFrom(getLocation());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setLocation(subBuilder.buildPartial());
              break;
            }
            case 74: {
              setMessage(input.readString());
              break;
            }
            case 82: {
              TrakEvent.MetaData.Builder subBuilder = TrakEvent.MetaData.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addPreference(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // optional string deviceId = 1;
      public boolean hasDeviceId() {
        return result.hasDeviceId();
      }
      public String getDeviceId() {
        return result.getDeviceId();
      }
      public Builder setDeviceId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDeviceId = true;
        result.deviceId_ = value;
        return this;
      }
      public Builder clearDeviceId() {
        result.hasDeviceId = false;
        result.deviceId_ = getDefaultInstance().getDeviceId();
        return this;
      }

      // optional int64 timestamp = 2;
      public boolean hasTimestamp() {
        return result.hasTimestamp();
      }
      public long getTimestamp() {
        return result.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        result.hasTimestamp = true;
        result.timestamp_ = value;
        return this;
      }
      public Builder clearTimestamp() {
        result.hasTimestamp = false;
        result.timestamp_ = 0L;
        return this;
      }

      // optional .TrakEvent.TYPE_SUBTYPE eventType = 3;
      public boolean hasEventType() {
        return result.hasEventType();
      }
      public TrakEvent.TYPE_SUBTYPE getEventType() {
        return result.getEventType();
      }
      public Builder setEventType(TrakEvent.TYPE_SUBTYPE value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEventType = true;
        result.eventType_ = value;
        return this;
      }
      public Builder clearEventType() {
        result.hasEventType = false;
        result.eventType_ = TrakEvent.TYPE_SUBTYPE.LIFECYCLE_INSTALL;
        return this;
      }

      // optional string screen = 4;
      public boolean hasScreen() {
        return result.hasScreen();
      }
      public String getScreen() {
        return result.getScreen();
      }
      public Builder setScreen(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasScreen = true;
        result.screen_ = value;
        return this;
      }
      public Builder clearScreen() {
        result.hasScreen = false;
        result.screen_ = getDefaultInstance().getScreen();
        return this;
      }

      // optional int32 businessId = 5;
      public boolean hasBusinessId() {
        return result.hasBusinessId();
      }
      public int getBusinessId() {
        return result.getBusinessId();
      }
      public Builder setBusinessId(int value) {
        result.hasBusinessId = true;
        result.businessId_ = value;
        return this;
      }
      public Builder clearBusinessId() {
        result.hasBusinessId = false;
        result.businessId_ = 0;
        return this;
      }

      // optional string timezone = 6;
      public boolean hasTimezone() {
        return result.hasTimezone();
      }
      public String getTimezone() {
        return result.getTimezone();
      }
      public Builder setTimezone(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTimezone = true;
        result.timezone_ = value;
        return this;
      }
      public Builder clearTimezone() {
        result.hasTimezone = false;
        result.timezone_ = getDefaultInstance().getTimezone();
        return this;
      }

      // optional string appVer = 7;
      public boolean hasAppVer() {
        return result.hasAppVer();
      }
      public String getAppVer() {
        return result.getAppVer();
      }
      public Builder setAppVer(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAppVer = true;
        result.appVer_ = value;
        return this;
      }
      public Builder clearAppVer() {
        result.hasAppVer = false;
        result.appVer_ = getDefaultInstance().getAppVer();
        return this;
      }

      // optional .TrakLocation location = 8;
      public boolean hasLocation() {
        return result.hasLocation();
      }
      public TrakLocation getLocation() {
        return result.getLocation();
      }
      public Builder setLocation(TrakLocation value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasLocation = true;
        result.location_ = value;
        return this;
      }
      public Builder setLocation(TrakLocation.Builder builderForValue) {
        result.hasLocation = true;
        result.location_ = builderForValue.build();
        return this;
      }
      public Builder mergeLocation(TrakLocation value) {
        if (result.hasLocation() &&
            result.location_ != TrakLocation.getDefaultInstance()) {
          result.location_ =
            TrakLocation.newBuilder(result.location_).mergeFrom(value).buildPartial();
        } else {
          result.location_ = value;
        }
        result.hasLocation = true;
        return this;
      }
      public Builder clearLocation() {
        result.hasLocation = false;
        result.location_ = TrakLocation.getDefaultInstance();
        return this;
      }

      // optional string message = 9;
      public boolean hasMessage() {
        return result.hasMessage();
      }
      public String getMessage() {
        return result.getMessage();
      }
      public Builder setMessage(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasMessage = true;
        result.message_ = value;
        return this;
      }
      public Builder clearMessage() {
        result.hasMessage = false;
        result.message_ = getDefaultInstance().getMessage();
        return this;
      }

      // repeated .TrakEvent.MetaData preference = 10;
      public java.util.List<TrakEvent.MetaData> getPreferenceList() {
        return java.util.Collections.unmodifiableList(result.preference_);
      }
      public int getPreferenceCount() {
        return result.getPreferenceCount();
      }
      public TrakEvent.MetaData getPreference(int index) {
        return result.getPreference(index);
      }
      public Builder setPreference(int index, TrakEvent.MetaData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.preference_.set(index, value);
        return this;
      }
      public Builder setPreference(int index, TrakEvent.MetaData.Builder builderForValue) {
        result.preference_.set(index, builderForValue.build());
        return this;
      }
      public Builder addPreference(TrakEvent.MetaData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.preference_.isEmpty()) {
          result.preference_ = new java.util.ArrayList<TrakEvent.MetaData>();
        }
        result.preference_.add(value);
        return this;
      }
      public Builder addPreference(TrakEvent.MetaData.Builder builderForValue) {
        if (result.preference_.isEmpty()) {
          result.preference_ = new java.util.ArrayList<TrakEvent.MetaData>();
        }
        result.preference_.add(builderForValue.build());
        return this;
      }
      public Builder addAllPreference(
          Iterable<? extends TrakEvent.MetaData> values) {
        if (result.preference_.isEmpty()) {
          result.preference_ = new java.util.ArrayList<TrakEvent.MetaData>();
        }
        super.addAll(values, result.preference_);
        return this;
      }
      public Builder clearPreference() {
        result.preference_ = java.util.Collections.emptyList();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakEvent)
    }

    static {
      defaultInstance = new TrakEvent(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakEvent)
  }

  public static final class TrakEventBinary extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakEventBinary.newBuilder() to construct.
    private TrakEventBinary() {
      initFields();
    }
    private TrakEventBinary(boolean noInit) {}

    private static final TrakEventBinary defaultInstance;
    public static TrakEventBinary getDefaultInstance() {
      return defaultInstance;
    }

    public TrakEventBinary getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEventBinary_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEventBinary_fieldAccessorTable;
    }

    // optional .TrakEvent.TYPE_SUBTYPE type = 1;
    public static final int TYPE_FIELD_NUMBER = 1;
    private boolean hasType;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE type_;
    public boolean hasType() { return hasType; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE getType() { return type_; }

    // optional bytes eventProtoMessage = 2;
    public static final int EVENTPROTOMESSAGE_FIELD_NUMBER = 2;
    private boolean hasEventProtoMessage;
    private com.google.protobuf.ByteString eventProtoMessage_ = com.google.protobuf.ByteString.EMPTY;
    public boolean hasEventProtoMessage() { return hasEventProtoMessage; }
    public com.google.protobuf.ByteString getEventProtoMessage() { return eventProtoMessage_; }

    private void initFields() {
      type_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE.LIFECYCLE_INSTALL;
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasType()) {
        output.writeEnum(1, getType().getNumber());
      }
      if (hasEventProtoMessage()) {
        output.writeBytes(2, getEventProtoMessage());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, getType().getNumber());
      }
      if (hasEventProtoMessage()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getEventProtoMessage());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary.newBuilder()
      private Builder() {}

      private TrakEventBinary result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakEventBinary();
        return builder;
      }

      protected TrakEventBinary internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakEventBinary();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakEventBinary.getDescriptor();
      }

      public TrakEventBinary getDefaultInstanceForType() {
        return TrakEventBinary.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakEventBinary build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakEventBinary buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakEventBinary buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        TrakEventBinary returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakEventBinary) {
          return mergeFrom((TrakEventBinary)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakEventBinary other) {
        if (other == TrakEventBinary.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasEventProtoMessage()) {
          setEventProtoMessage(other.getEventProtoMessage());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              TrakEvent.TYPE_SUBTYPE value = TrakEvent.TYPE_SUBTYPE.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                setType(value);
              }
              break;
            }
            case 18: {
              setEventProtoMessage(input.readBytes());
              break;
            }
          }
        }
      }


      // optional .TrakEvent.TYPE_SUBTYPE type = 1;
      public boolean hasType() {
        return result.hasType();
      }
      public TrakEvent.TYPE_SUBTYPE getType() {
        return result.getType();
      }
      public Builder setType(TrakEvent.TYPE_SUBTYPE value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasType = true;
        result.type_ = value;
        return this;
      }
      public Builder clearType() {
        result.hasType = false;
        result.type_ = TrakEvent.TYPE_SUBTYPE.LIFECYCLE_INSTALL;
        return this;
      }

      // optional bytes eventProtoMessage = 2;
      public boolean hasEventProtoMessage() {
        return result.hasEventProtoMessage();
      }
      public com.google.protobuf.ByteString getEventProtoMessage() {
        return result.getEventProtoMessage();
      }
      public Builder setEventProtoMessage(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEventProtoMessage = true;
        result.eventProtoMessage_ = value;
        return this;
      }
      public Builder clearEventProtoMessage() {
        result.hasEventProtoMessage = false;
        result.eventProtoMessage_ = getDefaultInstance().getEventProtoMessage();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakEventBinary)
    }

    static {
      defaultInstance = new TrakEventBinary(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakEventBinary)
  }

  public static final class TrakEventBinaryBlock extends
      com.google.protobuf.GeneratedMessage {
    // Use TrakEventBinaryBlock.newBuilder() to construct.
    private TrakEventBinaryBlock() {
      initFields();
    }
    private TrakEventBinaryBlock(boolean noInit) {}

    private static final TrakEventBinaryBlock defaultInstance;
    public static TrakEventBinaryBlock getDefaultInstance() {
      return defaultInstance;
    }

    public TrakEventBinaryBlock getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEventBinaryBlock_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_TrakEventBinaryBlock_fieldAccessorTable;
    }

    // repeated .TrakEventBinary binaryEvent = 1;
    public static final int BINARYEVENT_FIELD_NUMBER = 1;
    private java.util.List<galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary> binaryEvent_ =
      java.util.Collections.emptyList();
    public java.util.List<galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary> getBinaryEventList() {
      return binaryEvent_;
    }
    public int getBinaryEventCount() { return binaryEvent_.size(); }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary getBinaryEvent(int index) {
      return binaryEvent_.get(index);
    }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary element : getBinaryEventList()) {
        output.writeMessage(1, element);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary element : getBinaryEventList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock.newBuilder()
      private Builder() {}

      private TrakEventBinaryBlock result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new TrakEventBinaryBlock();
        return builder;
      }

      protected TrakEventBinaryBlock internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new TrakEventBinaryBlock();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return TrakEventBinaryBlock.getDescriptor();
      }

      public TrakEventBinaryBlock getDefaultInstanceForType() {
        return TrakEventBinaryBlock.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public TrakEventBinaryBlock build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private TrakEventBinaryBlock buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public TrakEventBinaryBlock buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.binaryEvent_ != java.util.Collections.EMPTY_LIST) {
          result.binaryEvent_ =
            java.util.Collections.unmodifiableList(result.binaryEvent_);
        }
        TrakEventBinaryBlock returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof TrakEventBinaryBlock) {
          return mergeFrom((TrakEventBinaryBlock)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TrakEventBinaryBlock other) {
        if (other == TrakEventBinaryBlock.getDefaultInstance()) return this;
        if (!other.binaryEvent_.isEmpty()) {
          if (result.binaryEvent_.isEmpty()) {
            result.binaryEvent_ = new java.util.ArrayList<galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary>();
          }
          result.binaryEvent_.addAll(other.binaryEvent_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakEventBinary.Builder subBuilder = TrakEventBinary.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addBinaryEvent(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // repeated .TrakEventBinary binaryEvent = 1;
      public java.util.List<TrakEventBinary> getBinaryEventList() {
        return java.util.Collections.unmodifiableList(result.binaryEvent_);
      }
      public int getBinaryEventCount() {
        return result.getBinaryEventCount();
      }
      public TrakEventBinary getBinaryEvent(int index) {
        return result.getBinaryEvent(index);
      }
      public Builder setBinaryEvent(int index, TrakEventBinary value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.binaryEvent_.set(index, value);
        return this;
      }
      public Builder setBinaryEvent(int index, TrakEventBinary.Builder builderForValue) {
        result.binaryEvent_.set(index, builderForValue.build());
        return this;
      }
      public Builder addBinaryEvent(TrakEventBinary value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.binaryEvent_.isEmpty()) {
          result.binaryEvent_ = new java.util.ArrayList<TrakEventBinary>();
        }
        result.binaryEvent_.add(value);
        return this;
      }
      public Builder addBinaryEvent(TrakEventBinary.Builder builderForValue) {
        if (result.binaryEvent_.isEmpty()) {
          result.binaryEvent_ = new java.util.ArrayList<TrakEventBinary>();
        }
        result.binaryEvent_.add(builderForValue.build());
        return this;
      }
      public Builder addAllBinaryEvent(
          Iterable<? extends TrakEventBinary> values) {
        if (result.binaryEvent_.isEmpty()) {
          result.binaryEvent_ = new java.util.ArrayList<TrakEventBinary>();
        }
        super.addAll(values, result.binaryEvent_);
        return this;
      }
      public Builder clearBinaryEvent() {
        result.binaryEvent_ = java.util.Collections.emptyList();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TrakEventBinaryBlock)
    }

    static {
      defaultInstance = new TrakEventBinaryBlock(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:TrakEventBinaryBlock)
  }

  public static final class LifecycleStartTrakEvent extends
      com.google.protobuf.GeneratedMessage {
    // Use LifecycleStartTrakEvent.newBuilder() to construct.
    private LifecycleStartTrakEvent() {
      initFields();
    }
    private LifecycleStartTrakEvent(boolean noInit) {}

    private static final LifecycleStartTrakEvent defaultInstance;
    public static LifecycleStartTrakEvent getDefaultInstance() {
      return defaultInstance;
    }

    public LifecycleStartTrakEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_LifecycleStartTrakEvent_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_LifecycleStartTrakEvent_fieldAccessorTable;
    }

    // optional .TrakEvent event = 1;
    public static final int EVENT_FIELD_NUMBER = 1;
    private boolean hasEvent;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent event_;
    public boolean hasEvent() { return hasEvent; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent getEvent() { return event_; }

    // optional string appId = 2;
    public static final int APPID_FIELD_NUMBER = 2;
    private boolean hasAppId;
    private java.lang.String appId_ = "";
    public boolean hasAppId() { return hasAppId; }
    public java.lang.String getAppId() { return appId_; }

    // optional string appVer = 3;
    public static final int APPVER_FIELD_NUMBER = 3;
    private boolean hasAppVer;
    private java.lang.String appVer_ = "";
    public boolean hasAppVer() { return hasAppVer; }
    public java.lang.String getAppVer() { return appVer_; }

    // optional string deviceModel = 4;
    public static final int DEVICEMODEL_FIELD_NUMBER = 4;
    private boolean hasDeviceModel;
    private java.lang.String deviceModel_ = "";
    public boolean hasDeviceModel() { return hasDeviceModel; }
    public java.lang.String getDeviceModel() { return deviceModel_; }

    // optional string osVersion = 5;
    public static final int OSVERSION_FIELD_NUMBER = 5;
    private boolean hasOsVersion;
    private java.lang.String osVersion_ = "";
    public boolean hasOsVersion() { return hasOsVersion; }
    public java.lang.String getOsVersion() { return osVersion_; }

    private void initFields() {
      event_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasEvent()) {
        output.writeMessage(1, getEvent());
      }
      if (hasAppId()) {
        output.writeString(2, getAppId());
      }
      if (hasAppVer()) {
        output.writeString(3, getAppVer());
      }
      if (hasDeviceModel()) {
        output.writeString(4, getDeviceModel());
      }
      if (hasOsVersion()) {
        output.writeString(5, getOsVersion());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasEvent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getEvent());
      }
      if (hasAppId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getAppId());
      }
      if (hasAppVer()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getAppVer());
      }
      if (hasDeviceModel()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getDeviceModel());
      }
      if (hasOsVersion()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getOsVersion());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent.newBuilder()
      private Builder() {}

      private LifecycleStartTrakEvent result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new LifecycleStartTrakEvent();
        return builder;
      }

      protected LifecycleStartTrakEvent internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new LifecycleStartTrakEvent();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return LifecycleStartTrakEvent.getDescriptor();
      }

      public LifecycleStartTrakEvent getDefaultInstanceForType() {
        return LifecycleStartTrakEvent.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public LifecycleStartTrakEvent build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private LifecycleStartTrakEvent buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public LifecycleStartTrakEvent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        LifecycleStartTrakEvent returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof LifecycleStartTrakEvent) {
          return mergeFrom((LifecycleStartTrakEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LifecycleStartTrakEvent other) {
        if (other == LifecycleStartTrakEvent.getDefaultInstance()) return this;
        if (other.hasEvent()) {
          mergeEvent(other.getEvent());
        }
        if (other.hasAppId()) {
          setAppId(other.getAppId());
        }
        if (other.hasAppVer()) {
          setAppVer(other.getAppVer());
        }
        if (other.hasDeviceModel()) {
          setDeviceModel(other.getDeviceModel());
        }
        if (other.hasOsVersion()) {
          setOsVersion(other.getOsVersion());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakEvent.Builder subBuilder = TrakEvent.newBuilder();
              if (hasEvent()) {
                subBuilder.mergeFrom(getEvent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setEvent(subBuilder.buildPartial());
              break;
            }
            case 18: {
              setAppId(input.readString());
              break;
            }
            case 26: {
              setAppVer(input.readString());
              break;
            }
            case 34: {
              setDeviceModel(input.readString());
              break;
            }
            case 42: {
              setOsVersion(input.readString());
              break;
            }
          }
        }
      }


      // optional .TrakEvent event = 1;
      public boolean hasEvent() {
        return result.hasEvent();
      }
      public TrakEvent getEvent() {
        return result.getEvent();
      }
      public Builder setEvent(TrakEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEvent = true;
        result.event_ = value;
        return this;
      }
      public Builder setEvent(TrakEvent.Builder builderForValue) {
        result.hasEvent = true;
        result.event_ = builderForValue.build();
        return this;
      }
      public Builder mergeEvent(TrakEvent value) {
        if (result.hasEvent() &&
            result.event_ != TrakEvent.getDefaultInstance()) {
          result.event_ =
            TrakEvent.newBuilder(result.event_).mergeFrom(value).buildPartial();
        } else {
          result.event_ = value;
        }
        result.hasEvent = true;
        return this;
      }
      public Builder clearEvent() {
        result.hasEvent = false;
        result.event_ = TrakEvent.getDefaultInstance();
        return this;
      }

      // optional string appId = 2;
      public boolean hasAppId() {
        return result.hasAppId();
      }
      public String getAppId() {
        return result.getAppId();
      }
      public Builder setAppId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAppId = true;
        result.appId_ = value;
        return this;
      }
      public Builder clearAppId() {
        result.hasAppId = false;
        result.appId_ = getDefaultInstance().getAppId();
        return this;
      }

      // optional string appVer = 3;
      public boolean hasAppVer() {
        return result.hasAppVer();
      }
      public String getAppVer() {
        return result.getAppVer();
      }
      public Builder setAppVer(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAppVer = true;
        result.appVer_ = value;
        return this;
      }
      public Builder clearAppVer() {
        result.hasAppVer = false;
        result.appVer_ = getDefaultInstance().getAppVer();
        return this;
      }

      // optional string deviceModel = 4;
      public boolean hasDeviceModel() {
        return result.hasDeviceModel();
      }
      public String getDeviceModel() {
        return result.getDeviceModel();
      }
      public Builder setDeviceModel(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDeviceModel = true;
        result.deviceModel_ = value;
        return this;
      }
      public Builder clearDeviceModel() {
        result.hasDeviceModel = false;
        result.deviceModel_ = getDefaultInstance().getDeviceModel();
        return this;
      }

      // optional string osVersion = 5;
      public boolean hasOsVersion() {
        return result.hasOsVersion();
      }
      public String getOsVersion() {
        return result.getOsVersion();
      }
      public Builder setOsVersion(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasOsVersion = true;
        result.osVersion_ = value;
        return this;
      }
      public Builder clearOsVersion() {
        result.hasOsVersion = false;
        result.osVersion_ = getDefaultInstance().getOsVersion();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LifecycleStartTrakEvent)
    }

    static {
      defaultInstance = new LifecycleStartTrakEvent(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:LifecycleStartTrakEvent)
  }

  public static final class SearchSearchTrakEvent extends
      com.google.protobuf.GeneratedMessage {
    // Use SearchSearchTrakEvent.newBuilder() to construct.
    private SearchSearchTrakEvent() {
      initFields();
    }
    private SearchSearchTrakEvent(boolean noInit) {}

    private static final SearchSearchTrakEvent defaultInstance;
    public static SearchSearchTrakEvent getDefaultInstance() {
      return defaultInstance;
    }

    public SearchSearchTrakEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_SearchSearchTrakEvent_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_SearchSearchTrakEvent_fieldAccessorTable;
    }

    // optional .TrakEvent event = 1;
    public static final int EVENT_FIELD_NUMBER = 1;
    private boolean hasEvent;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent event_;
    public boolean hasEvent() { return hasEvent; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent getEvent() { return event_; }

    // optional string query = 2;
    public static final int QUERY_FIELD_NUMBER = 2;
    private boolean hasQuery;
    private java.lang.String query_ = "";
    public boolean hasQuery() { return hasQuery; }
    public java.lang.String getQuery() { return query_; }

    private void initFields() {
      event_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasEvent()) {
        output.writeMessage(1, getEvent());
      }
      if (hasQuery()) {
        output.writeString(2, getQuery());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasEvent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getEvent());
      }
      if (hasQuery()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getQuery());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent.newBuilder()
      private Builder() {}

      private SearchSearchTrakEvent result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new SearchSearchTrakEvent();
        return builder;
      }

      protected SearchSearchTrakEvent internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new SearchSearchTrakEvent();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SearchSearchTrakEvent.getDescriptor();
      }

      public SearchSearchTrakEvent getDefaultInstanceForType() {
        return SearchSearchTrakEvent.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public SearchSearchTrakEvent build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private SearchSearchTrakEvent buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public SearchSearchTrakEvent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        SearchSearchTrakEvent returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SearchSearchTrakEvent) {
          return mergeFrom((SearchSearchTrakEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SearchSearchTrakEvent other) {
        if (other == SearchSearchTrakEvent.getDefaultInstance()) return this;
        if (other.hasEvent()) {
          mergeEvent(other.getEvent());
        }
        if (other.hasQuery()) {
          setQuery(other.getQuery());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakEvent.Builder subBuilder = TrakEvent.newBuilder();
              if (hasEvent()) {
                subBuilder.mergeFrom(getEvent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setEvent(subBuilder.buildPartial());
              break;
            }
            case 18: {
              setQuery(input.readString());
              break;
            }
          }
        }
      }


      // optional .TrakEvent event = 1;
      public boolean hasEvent() {
        return result.hasEvent();
      }
      public TrakEvent getEvent() {
        return result.getEvent();
      }
      public Builder setEvent(TrakEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEvent = true;
        result.event_ = value;
        return this;
      }
      public Builder setEvent(TrakEvent.Builder builderForValue) {
        result.hasEvent = true;
        result.event_ = builderForValue.build();
        return this;
      }
      public Builder mergeEvent(TrakEvent value) {
        if (result.hasEvent() &&
            result.event_ != TrakEvent.getDefaultInstance()) {
          result.event_ =
            TrakEvent.newBuilder(result.event_).mergeFrom(value).buildPartial();
        } else {
          result.event_ = value;
        }
        result.hasEvent = true;
        return this;
      }
      public Builder clearEvent() {
        result.hasEvent = false;
        result.event_ = TrakEvent.getDefaultInstance();
        return this;
      }

      // optional string query = 2;
      public boolean hasQuery() {
        return result.hasQuery();
      }
      public String getQuery() {
        return result.getQuery();
      }
      public Builder setQuery(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasQuery = true;
        result.query_ = value;
        return this;
      }
      public Builder clearQuery() {
        result.hasQuery = false;
        result.query_ = getDefaultInstance().getQuery();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SearchSearchTrakEvent)
    }

    static {
      defaultInstance = new SearchSearchTrakEvent(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:SearchSearchTrakEvent)
  }

  public static final class SearchClickTrakEvent extends
      com.google.protobuf.GeneratedMessage {
    // Use SearchClickTrakEvent.newBuilder() to construct.
    private SearchClickTrakEvent() {
      initFields();
    }
    private SearchClickTrakEvent(boolean noInit) {}

    private static final SearchClickTrakEvent defaultInstance;
    public static SearchClickTrakEvent getDefaultInstance() {
      return defaultInstance;
    }

    public SearchClickTrakEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_SearchClickTrakEvent_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_SearchClickTrakEvent_fieldAccessorTable;
    }

    // optional .TrakEvent event = 1;
    public static final int EVENT_FIELD_NUMBER = 1;
    private boolean hasEvent;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent event_;
    public boolean hasEvent() { return hasEvent; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent getEvent() { return event_; }

    // optional int32 businessId = 2;
    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private boolean hasBusinessId;
    private int businessId_ = 0;
    public boolean hasBusinessId() { return hasBusinessId; }
    public int getBusinessId() { return businessId_; }

    // optional bool featured = 3;
    public static final int FEATURED_FIELD_NUMBER = 3;
    private boolean hasFeatured;
    private boolean featured_ = false;
    public boolean hasFeatured() { return hasFeatured; }
    public boolean getFeatured() { return featured_; }

    // optional int32 position = 4;
    public static final int POSITION_FIELD_NUMBER = 4;
    private boolean hasPosition;
    private int position_ = 0;
    public boolean hasPosition() { return hasPosition; }
    public int getPosition() { return position_; }

    // optional double distance = 5;
    public static final int DISTANCE_FIELD_NUMBER = 5;
    private boolean hasDistance;
    private double distance_ = 0D;
    public boolean hasDistance() { return hasDistance; }
    public double getDistance() { return distance_; }

    private void initFields() {
      event_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasEvent()) {
        output.writeMessage(1, getEvent());
      }
      if (hasBusinessId()) {
        output.writeInt32(2, getBusinessId());
      }
      if (hasFeatured()) {
        output.writeBool(3, getFeatured());
      }
      if (hasPosition()) {
        output.writeInt32(4, getPosition());
      }
      if (hasDistance()) {
        output.writeDouble(5, getDistance());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasEvent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getEvent());
      }
      if (hasBusinessId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, getBusinessId());
      }
      if (hasFeatured()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, getFeatured());
      }
      if (hasPosition()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, getPosition());
      }
      if (hasDistance()) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(5, getDistance());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent.newBuilder()
      private Builder() {}

      private SearchClickTrakEvent result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new SearchClickTrakEvent();
        return builder;
      }

      protected SearchClickTrakEvent internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new SearchClickTrakEvent();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SearchClickTrakEvent.getDescriptor();
      }

      public SearchClickTrakEvent getDefaultInstanceForType() {
        return SearchClickTrakEvent.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public SearchClickTrakEvent build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private SearchClickTrakEvent buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public SearchClickTrakEvent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        SearchClickTrakEvent returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SearchClickTrakEvent) {
          return mergeFrom((SearchClickTrakEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SearchClickTrakEvent other) {
        if (other == SearchClickTrakEvent.getDefaultInstance()) return this;
        if (other.hasEvent()) {
          mergeEvent(other.getEvent());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
        }
        if (other.hasFeatured()) {
          setFeatured(other.getFeatured());
        }
        if (other.hasPosition()) {
          setPosition(other.getPosition());
        }
        if (other.hasDistance()) {
          setDistance(other.getDistance());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakEvent.Builder subBuilder = TrakEvent.newBuilder();
              if (hasEvent()) {
                subBuilder.mergeFrom(getEvent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setEvent(subBuilder.buildPartial());
              break;
            }
            case 16: {
              setBusinessId(input.readInt32());
              break;
            }
            case 24: {
              setFeatured(input.readBool());
              break;
            }
            case 32: {
              setPosition(input.readInt32());
              break;
            }
            case 41: {
              setDistance(input.readDouble());
              break;
            }
          }
        }
      }


      // optional .TrakEvent event = 1;
      public boolean hasEvent() {
        return result.hasEvent();
      }
      public TrakEvent getEvent() {
        return result.getEvent();
      }
      public Builder setEvent(TrakEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEvent = true;
        result.event_ = value;
        return this;
      }
      public Builder setEvent(TrakEvent.Builder builderForValue) {
        result.hasEvent = true;
        result.event_ = builderForValue.build();
        return this;
      }
      public Builder mergeEvent(TrakEvent value) {
        if (result.hasEvent() &&
            result.event_ != TrakEvent.getDefaultInstance()) {
          result.event_ =
            TrakEvent.newBuilder(result.event_).mergeFrom(value).buildPartial();
        } else {
          result.event_ = value;
        }
        result.hasEvent = true;
        return this;
      }
      public Builder clearEvent() {
        result.hasEvent = false;
        result.event_ = TrakEvent.getDefaultInstance();
        return this;
      }

      // optional int32 businessId = 2;
      public boolean hasBusinessId() {
        return result.hasBusinessId();
      }
      public int getBusinessId() {
        return result.getBusinessId();
      }
      public Builder setBusinessId(int value) {
        result.hasBusinessId = true;
        result.businessId_ = value;
        return this;
      }
      public Builder clearBusinessId() {
        result.hasBusinessId = false;
        result.businessId_ = 0;
        return this;
      }

      // optional bool featured = 3;
      public boolean hasFeatured() {
        return result.hasFeatured();
      }
      public boolean getFeatured() {
        return result.getFeatured();
      }
      public Builder setFeatured(boolean value) {
        result.hasFeatured = true;
        result.featured_ = value;
        return this;
      }
      public Builder clearFeatured() {
        result.hasFeatured = false;
        result.featured_ = false;
        return this;
      }

      // optional int32 position = 4;
      public boolean hasPosition() {
        return result.hasPosition();
      }
      public int getPosition() {
        return result.getPosition();
      }
      public Builder setPosition(int value) {
        result.hasPosition = true;
        result.position_ = value;
        return this;
      }
      public Builder clearPosition() {
        result.hasPosition = false;
        result.position_ = 0;
        return this;
      }

      // optional double distance = 5;
      public boolean hasDistance() {
        return result.hasDistance();
      }
      public double getDistance() {
        return result.getDistance();
      }
      public Builder setDistance(double value) {
        result.hasDistance = true;
        result.distance_ = value;
        return this;
      }
      public Builder clearDistance() {
        result.hasDistance = false;
        result.distance_ = 0D;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SearchClickTrakEvent)
    }

    static {
      defaultInstance = new SearchClickTrakEvent(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:SearchClickTrakEvent)
  }

  public static final class UserActionTrakEvent extends
      com.google.protobuf.GeneratedMessage {
    // Use UserActionTrakEvent.newBuilder() to construct.
    private UserActionTrakEvent() {
      initFields();
    }
    private UserActionTrakEvent(boolean noInit) {}

    private static final UserActionTrakEvent defaultInstance;
    public static UserActionTrakEvent getDefaultInstance() {
      return defaultInstance;
    }

    public UserActionTrakEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_UserActionTrakEvent_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return galdatix.mobile.analytics.api.TrakEventProto.internal_static_UserActionTrakEvent_fieldAccessorTable;
    }

    // optional .TrakEvent event = 1;
    public static final int EVENT_FIELD_NUMBER = 1;
    private boolean hasEvent;
    private galdatix.mobile.analytics.api.TrakEventProto.TrakEvent event_;
    public boolean hasEvent() { return hasEvent; }
    public galdatix.mobile.analytics.api.TrakEventProto.TrakEvent getEvent() { return event_; }

    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    private boolean hasName;
    private java.lang.String name_ = "";
    public boolean hasName() { return hasName; }
    public java.lang.String getName() { return name_; }

    private void initFields() {
      event_ = galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasEvent()) {
        output.writeMessage(1, getEvent());
      }
      if (hasName()) {
        output.writeString(2, getName());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasEvent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getEvent());
      }
      if (hasName()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getName());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent.newBuilder()
      private Builder() {}

      private UserActionTrakEvent result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new UserActionTrakEvent();
        return builder;
      }

      protected UserActionTrakEvent internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new UserActionTrakEvent();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return UserActionTrakEvent.getDescriptor();
      }

      public UserActionTrakEvent getDefaultInstanceForType() {
        return UserActionTrakEvent.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public UserActionTrakEvent build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private UserActionTrakEvent buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public UserActionTrakEvent buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        UserActionTrakEvent returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof UserActionTrakEvent) {
          return mergeFrom((UserActionTrakEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(UserActionTrakEvent other) {
        if (other == UserActionTrakEvent.getDefaultInstance()) return this;
        if (other.hasEvent()) {
          mergeEvent(other.getEvent());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              TrakEvent.Builder subBuilder = TrakEvent.newBuilder();
              if (hasEvent()) {
                subBuilder.mergeFrom(getEvent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setEvent(subBuilder.buildPartial());
              break;
            }
            case 18: {
              setName(input.readString());
              break;
            }
          }
        }
      }


      // optional .TrakEvent event = 1;
      public boolean hasEvent() {
        return result.hasEvent();
      }
      public TrakEvent getEvent() {
        return result.getEvent();
      }
      public Builder setEvent(TrakEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEvent = true;
        result.event_ = value;
        return this;
      }
      public Builder setEvent(TrakEvent.Builder builderForValue) {
        result.hasEvent = true;
        result.event_ = builderForValue.build();
        return this;
      }
      public Builder mergeEvent(TrakEvent value) {
        if (result.hasEvent() &&
            result.event_ != TrakEvent.getDefaultInstance()) {
          result.event_ =
            TrakEvent.newBuilder(result.event_).mergeFrom(value).buildPartial();
        } else {
          result.event_ = value;
        }
        result.hasEvent = true;
        return this;
      }
      public Builder clearEvent() {
        result.hasEvent = false;
        result.event_ = TrakEvent.getDefaultInstance();
        return this;
      }

      // optional string name = 2;
      public boolean hasName() {
        return result.hasName();
      }
      public String getName() {
        return result.getName();
      }
      public Builder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasName = true;
        result.name_ = value;
        return this;
      }
      public Builder clearName() {
        result.hasName = false;
        result.name_ = getDefaultInstance().getName();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:UserActionTrakEvent)
    }

    static {
      defaultInstance = new UserActionTrakEvent(true);
      galdatix.mobile.analytics.api.TrakEventProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:UserActionTrakEvent)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakGeo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakGeo_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakAddress_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakAddress_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakLocation_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakLocation_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakEvent_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakEvent_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakEvent_MetaData_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakEvent_MetaData_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakEventBinary_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakEventBinary_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_TrakEventBinaryBlock_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_TrakEventBinaryBlock_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_LifecycleStartTrakEvent_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_LifecycleStartTrakEvent_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_SearchSearchTrakEvent_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SearchSearchTrakEvent_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_SearchClickTrakEvent_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SearchClickTrakEvent_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_UserActionTrakEvent_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_UserActionTrakEvent_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u000ftrakevent.proto\".\n\u0007TrakGeo\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\"]\n\u000bTrakAddress\u0012\u0010\n\bstreetNo\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006street\u0018\u0002 \u0001(\t\u0012\f\n\u0004city\u0018\u0003 \u0001(\t\u0012\r\n\u0005state\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007zipcode\u0018\u0005 \u0001(\t\"A\n\fTrakLocation\u0012\u0015\n\u0003geo\u0018\u0001 \u0001(\u000b2\b.TrakGeo\u0012\u001a\n\u0004addr\u0018\u0002 \u0001(\u000b2\f.TrakAddress\"\u00b6\u0004\n\tTrakEvent\u0012\u0010\n\bdeviceId\u0018\u0001 \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u0002 \u0001(\u0003\u0012*\n\teventType\u0018\u0003 \u0001(\u000e2\u0017.TrakEvent.TYPE_SUBTYPE\u0012\u000e\n\u0006screen\u0018\u0004 \u0001(\t\u0012\u0012\n\nbusinessId\u0018\u0005 \u0001(\u0005\u0012\u0010\n\btimezone\u0018\u0006 \u0001(\t\u0012\u000e\n\u0006appVer\u0018\u0007 \u0001(\t\u0012\u001f\n\bloca",
      "tion\u0018\b \u0001(\u000b2\r.TrakLocation\u0012\u000f\n\u0007message\u0018\t \u0001(\t\u0012'\n\npreference\u0018\n \u0003(\u000b2\u0013.TrakEvent.MetaData\u001a/\n\bMetaData\u0012\u0010\n\battrName\u0018\u0001 \u0001(\t\u0012\u0011\n\tattrValue\u0018\u0002 \u0001(\t\"\u0085\u0002\n\fTYPE_SUBTYPE\u0012\u0015\n\u0011LIFECYCLE_INSTALL\u0010\u0001\u0012\u0017\n\u0013LIFECYCLE_UNINSTALL\u0010\u0002\u0012\u0013\n\u000fLIFECYCLE_START\u0010\u0003\u0012\u0012\n\u000eLIFECYCLE_STOP\u0010\u0004\u0012\u0012\n\u000eLIFECYCLE_SHOW\u0010\u0005\u0012\u0012\n\u000eLIFECYCLE_HIDE\u0010\u0006\u0012\u0013\n\u000fLIFECYCLE_CRASH\u0010\u0007\u0012\u0011\n\rSEARCH_SEARCH\u0010\b\u0012\u0010\n\fSEARCH_CLICK\u0010\t\u0012\u000e\n\nUSERACTION\u0010\n\u0012\r\n\tLOG_DEBUG\u0010\u000b\u0012\f\n\bLOG_INFO\u0010\f\u0012\r\n\tLOG_ERROR\u0010\r\"S\n\u000f",
      "TrakEventBinary\u0012%\n\u0004type\u0018\u0001 \u0001(\u000e2\u0017.TrakEvent.TYPE_SUBTYPE\u0012\u0019\n\u0011eventProtoMessage\u0018\u0002 \u0001(\f\"=\n\u0014TrakEventBinaryBlock\u0012%\n\u000bbinaryEvent\u0018\u0001 \u0003(\u000b2\u0010.TrakEventBinary\"{\n\u0017LifecycleStartTrakEvent\u0012\u0019\n\u0005event\u0018\u0001 \u0001(\u000b2\n.TrakEvent\u0012\r\n\u0005appId\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006appVer\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdeviceModel\u0018\u0004 \u0001(\t\u0012\u0011\n\tosVersion\u0018\u0005 \u0001(\t\"A\n\u0015SearchSearchTrakEvent\u0012\u0019\n\u0005event\u0018\u0001 \u0001(\u000b2\n.TrakEvent\u0012\r\n\u0005query\u0018\u0002 \u0001(\t\"{\n\u0014SearchClickTrakEvent\u0012\u0019\n\u0005event\u0018\u0001 \u0001(\u000b2\n.TrakEvent\u0012\u0012\n\nbusinessI",
      "d\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bfeatured\u0018\u0003 \u0001(\b\u0012\u0010\n\bposition\u0018\u0004 \u0001(\u0005\u0012\u0010\n\bdistance\u0018\u0005 \u0001(\u0001\">\n\u0013UserActionTrakEvent\u0012\u0019\n\u0005event\u0018\u0001 \u0001(\u000b2\n.TrakEvent\u0012\f\n\u0004name\u0018\u0002 \u0001(\tB/\n\u001dgaldatix.mobile.analytics.apiB\u000eTrakEventProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_TrakGeo_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_TrakGeo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakGeo_descriptor,
              new java.lang.String[] { "Latitude", "Longitude", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakGeo.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakGeo.Builder.class);
          internal_static_TrakAddress_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_TrakAddress_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakAddress_descriptor,
              new java.lang.String[] { "StreetNo", "Street", "City", "State", "Zipcode", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakAddress.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakAddress.Builder.class);
          internal_static_TrakLocation_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_TrakLocation_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakLocation_descriptor,
              new java.lang.String[] { "Geo", "Addr", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakLocation.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakLocation.Builder.class);
          internal_static_TrakEvent_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_TrakEvent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakEvent_descriptor,
              new java.lang.String[] { "DeviceId", "Timestamp", "EventType", "Screen", "BusinessId", "Timezone", "AppVer", "Location", "Message", "Preference", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.Builder.class);
          internal_static_TrakEvent_MetaData_descriptor =
            internal_static_TrakEvent_descriptor.getNestedTypes().get(0);
          internal_static_TrakEvent_MetaData_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakEvent_MetaData_descriptor,
              new java.lang.String[] { "AttrName", "AttrValue", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData.Builder.class);
          internal_static_TrakEventBinary_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_TrakEventBinary_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakEventBinary_descriptor,
              new java.lang.String[] { "Type", "EventProtoMessage", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary.Builder.class);
          internal_static_TrakEventBinaryBlock_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_TrakEventBinaryBlock_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_TrakEventBinaryBlock_descriptor,
              new java.lang.String[] { "BinaryEvent", },
              galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock.class,
              galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock.Builder.class);
          internal_static_LifecycleStartTrakEvent_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_LifecycleStartTrakEvent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_LifecycleStartTrakEvent_descriptor,
              new java.lang.String[] { "Event", "AppId", "AppVer", "DeviceModel", "OsVersion", },
              galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent.class,
              galdatix.mobile.analytics.api.TrakEventProto.LifecycleStartTrakEvent.Builder.class);
          internal_static_SearchSearchTrakEvent_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_SearchSearchTrakEvent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_SearchSearchTrakEvent_descriptor,
              new java.lang.String[] { "Event", "Query", },
              galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent.class,
              galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent.Builder.class);
          internal_static_SearchClickTrakEvent_descriptor =
            getDescriptor().getMessageTypes().get(8);
          internal_static_SearchClickTrakEvent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_SearchClickTrakEvent_descriptor,
              new java.lang.String[] { "Event", "BusinessId", "Featured", "Position", "Distance", },
              galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent.class,
              galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent.Builder.class);
          internal_static_UserActionTrakEvent_descriptor =
            getDescriptor().getMessageTypes().get(9);
          internal_static_UserActionTrakEvent_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_UserActionTrakEvent_descriptor,
              new java.lang.String[] { "Event", "Name", },
              galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent.class,
              galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent.Builder.class);
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }

  public static void internalForceInit() {}

  // @@protoc_insertion_point(outer_class_scope)
}
