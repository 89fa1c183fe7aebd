package citysearch.place.domain.proto.generated;

public final class LocationProto {
  private LocationProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public enum Category
      implements com.google.protobuf.ProtocolMessageEnum {
    AUTO_SALES_AND_SERVICES(0, 1),
    BARS_AND_CLUBS(1, 2),
    CONSUMER_ELECTRONICS(2, 3),
    FITNESS(3, 4),
    GROCERY(4, 5),
    HOME_AND_GARDEN(5, 6),
    HOME_SERVICES(6, 7),
    HOTELS_AND_TRAVEL(7, 8),
    PERSONAL_SERVICES(8, 9),
    PETS(9, 10),
    PROFESSIONAL_SERVICES(10, 11),
    RESTAURANTS_FOOD_AND_DINING(11, 12),
    SPA_AND_BEAUTY(12, 13),
    STORES_AND_SHOPPING(13, 14),
    OTHERS(14, 15),
    ;


    public final int getNumber() { return value; }

    public static Category valueOf(int value) {
      switch (value) {
        case 1: return AUTO_SALES_AND_SERVICES;
        case 2: return BARS_AND_CLUBS;
        case 3: return CONSUMER_ELECTRONICS;
        case 4: return FITNESS;
        case 5: return GROCERY;
        case 6: return HOME_AND_GARDEN;
        case 7: return HOME_SERVICES;
        case 8: return HOTELS_AND_TRAVEL;
        case 9: return PERSONAL_SERVICES;
        case 10: return PETS;
        case 11: return PROFESSIONAL_SERVICES;
        case 12: return RESTAURANTS_FOOD_AND_DINING;
        case 13: return SPA_AND_BEAUTY;
        case 14: return STORES_AND_SHOPPING;
        case 15: return OTHERS;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Category>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<Category>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Category>() {
            public Category findValueByNumber(int number) {
              return Category.valueOf(number);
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
      return citysearch.place.domain.proto.generated.LocationProto.getDescriptor().getEnumTypes().get(0);
    }

    private static final Category[] VALUES = {
      AUTO_SALES_AND_SERVICES, BARS_AND_CLUBS, CONSUMER_ELECTRONICS, FITNESS, GROCERY, HOME_AND_GARDEN, HOME_SERVICES, HOTELS_AND_TRAVEL, PERSONAL_SERVICES, PETS, PROFESSIONAL_SERVICES, RESTAURANTS_FOOD_AND_DINING, SPA_AND_BEAUTY, STORES_AND_SHOPPING, OTHERS,
    };
    public static Category valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }
    private final int index;
    private final int value;
    private Category(int index, int value) {
      this.index = index;
      this.value = value;
    }

    static {
      citysearch.place.domain.proto.generated.LocationProto.getDescriptor();
    }

    // @@protoc_insertion_point(enum_scope:place.Category)
  }

  public static final class Address extends
      com.google.protobuf.GeneratedMessage {
    // Use Address.newBuilder() to construct.
    private Address() {
      initFields();
    }
    private Address(boolean noInit) {}

    private static final Address defaultInstance;
    public static Address getDefaultInstance() {
      return defaultInstance;
    }

    public Address getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Address_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Address_fieldAccessorTable;
    }

    // optional string street = 1;
    public static final int STREET_FIELD_NUMBER = 1;
    private boolean hasStreet;
    private java.lang.String street_ = "";
    public boolean hasStreet() { return hasStreet; }
    public java.lang.String getStreet() { return street_; }

    // optional string city = 2;
    public static final int CITY_FIELD_NUMBER = 2;
    private boolean hasCity;
    private java.lang.String city_ = "";
    public boolean hasCity() { return hasCity; }
    public java.lang.String getCity() { return city_; }

    // optional string state = 3;
    public static final int STATE_FIELD_NUMBER = 3;
    private boolean hasState;
    private java.lang.String state_ = "";
    public boolean hasState() { return hasState; }
    public java.lang.String getState() { return state_; }

    // optional string postalCode = 4;
    public static final int POSTALCODE_FIELD_NUMBER = 4;
    private boolean hasPostalCode;
    private java.lang.String postalCode_ = "";
    public boolean hasPostalCode() { return hasPostalCode; }
    public java.lang.String getPostalCode() { return postalCode_; }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasStreet()) {
        output.writeString(1, getStreet());
      }
      if (hasCity()) {
        output.writeString(2, getCity());
      }
      if (hasState()) {
        output.writeString(3, getState());
      }
      if (hasPostalCode()) {
        output.writeString(4, getPostalCode());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasStreet()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getStreet());
      }
      if (hasCity()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getCity());
      }
      if (hasState()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getState());
      }
      if (hasPostalCode()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getPostalCode());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Address parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.place.domain.proto.generated.LocationProto.Address prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.place.domain.proto.generated.LocationProto.Address.newBuilder()
      private Builder() {}

      private Address result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Address();
        return builder;
      }

      protected Address internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Address();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Address.getDescriptor();
      }

      public Address getDefaultInstanceForType() {
        return Address.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Address build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Address buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Address buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Address returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Address) {
          return mergeFrom((Address)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Address other) {
        if (other == Address.getDefaultInstance()) return this;
        if (other.hasStreet()) {
          setStreet(other.getStreet());
        }
        if (other.hasCity()) {
          setCity(other.getCity());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasPostalCode()) {
          setPostalCode(other.getPostalCode());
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
              setStreet(input.readString());
              break;
            }
            case 18: {
              setCity(input.readString());
              break;
            }
            case 26: {
              setState(input.readString());
              break;
            }
            case 34: {
              setPostalCode(input.readString());
              break;
            }
          }
        }
      }


      // optional string street = 1;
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

      // optional string city = 2;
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

      // optional string state = 3;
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

      // optional string postalCode = 4;
      public boolean hasPostalCode() {
        return result.hasPostalCode();
      }
      public String getPostalCode() {
        return result.getPostalCode();
      }
      public Builder setPostalCode(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasPostalCode = true;
        result.postalCode_ = value;
        return this;
      }
      public Builder clearPostalCode() {
        result.hasPostalCode = false;
        result.postalCode_ = getDefaultInstance().getPostalCode();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:place.Address)
    }

    static {
      defaultInstance = new Address(true);
      citysearch.place.domain.proto.generated.LocationProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:place.Address)
  }

  public static final class Geo extends
      com.google.protobuf.GeneratedMessage {
    // Use Geo.newBuilder() to construct.
    private Geo() {
      initFields();
    }
    private Geo(boolean noInit) {}

    private static final Geo defaultInstance;
    public static Geo getDefaultInstance() {
      return defaultInstance;
    }

    public Geo getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Geo_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Geo_fieldAccessorTable;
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

    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Geo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.place.domain.proto.generated.LocationProto.Geo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.place.domain.proto.generated.LocationProto.Geo.newBuilder()
      private Builder() {}

      private Geo result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Geo();
        return builder;
      }

      protected Geo internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Geo();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Geo.getDescriptor();
      }

      public Geo getDefaultInstanceForType() {
        return Geo.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Geo build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Geo buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Geo buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Geo returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Geo) {
          return mergeFrom((Geo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Geo other) {
        if (other == Geo.getDefaultInstance()) return this;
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

      // @@protoc_insertion_point(builder_scope:place.Geo)
    }

    static {
      defaultInstance = new Geo(true);
      citysearch.place.domain.proto.generated.LocationProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:place.Geo)
  }

  public static final class Phone extends
      com.google.protobuf.GeneratedMessage {
    // Use Phone.newBuilder() to construct.
    private Phone() {
      initFields();
    }
    private Phone(boolean noInit) {}

    private static final Phone defaultInstance;
    public static Phone getDefaultInstance() {
      return defaultInstance;
    }

    public Phone getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Phone_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Phone_fieldAccessorTable;
    }

    // optional string countryCode = 1;
    public static final int COUNTRYCODE_FIELD_NUMBER = 1;
    private boolean hasCountryCode;
    private java.lang.String countryCode_ = "";
    public boolean hasCountryCode() { return hasCountryCode; }
    public java.lang.String getCountryCode() { return countryCode_; }

    // optional string areaCode = 2;
    public static final int AREACODE_FIELD_NUMBER = 2;
    private boolean hasAreaCode;
    private java.lang.String areaCode_ = "";
    public boolean hasAreaCode() { return hasAreaCode; }
    public java.lang.String getAreaCode() { return areaCode_; }

    // optional string prefix = 3;
    public static final int PREFIX_FIELD_NUMBER = 3;
    private boolean hasPrefix;
    private java.lang.String prefix_ = "";
    public boolean hasPrefix() { return hasPrefix; }
    public java.lang.String getPrefix() { return prefix_; }

    // optional string number = 4;
    public static final int NUMBER_FIELD_NUMBER = 4;
    private boolean hasNumber;
    private java.lang.String number_ = "";
    public boolean hasNumber() { return hasNumber; }
    public java.lang.String getNumber() { return number_; }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasCountryCode()) {
        output.writeString(1, getCountryCode());
      }
      if (hasAreaCode()) {
        output.writeString(2, getAreaCode());
      }
      if (hasPrefix()) {
        output.writeString(3, getPrefix());
      }
      if (hasNumber()) {
        output.writeString(4, getNumber());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasCountryCode()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getCountryCode());
      }
      if (hasAreaCode()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getAreaCode());
      }
      if (hasPrefix()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getPrefix());
      }
      if (hasNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getNumber());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Phone parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.place.domain.proto.generated.LocationProto.Phone prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.place.domain.proto.generated.LocationProto.Phone.newBuilder()
      private Builder() {}

      private Phone result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Phone();
        return builder;
      }

      protected Phone internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Phone();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Phone.getDescriptor();
      }

      public Phone getDefaultInstanceForType() {
        return Phone.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Phone build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Phone buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Phone buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Phone returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Phone) {
          return mergeFrom((Phone)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Phone other) {
        if (other == Phone.getDefaultInstance()) return this;
        if (other.hasCountryCode()) {
          setCountryCode(other.getCountryCode());
        }
        if (other.hasAreaCode()) {
          setAreaCode(other.getAreaCode());
        }
        if (other.hasPrefix()) {
          setPrefix(other.getPrefix());
        }
        if (other.hasNumber()) {
          setNumber(other.getNumber());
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
              setCountryCode(input.readString());
              break;
            }
            case 18: {
              setAreaCode(input.readString());
              break;
            }
            case 26: {
              setPrefix(input.readString());
              break;
            }
            case 34: {
              setNumber(input.readString());
              break;
            }
          }
        }
      }


      // optional string countryCode = 1;
      public boolean hasCountryCode() {
        return result.hasCountryCode();
      }
      public String getCountryCode() {
        return result.getCountryCode();
      }
      public Builder setCountryCode(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCountryCode = true;
        result.countryCode_ = value;
        return this;
      }
      public Builder clearCountryCode() {
        result.hasCountryCode = false;
        result.countryCode_ = getDefaultInstance().getCountryCode();
        return this;
      }

      // optional string areaCode = 2;
      public boolean hasAreaCode() {
        return result.hasAreaCode();
      }
      public String getAreaCode() {
        return result.getAreaCode();
      }
      public Builder setAreaCode(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAreaCode = true;
        result.areaCode_ = value;
        return this;
      }
      public Builder clearAreaCode() {
        result.hasAreaCode = false;
        result.areaCode_ = getDefaultInstance().getAreaCode();
        return this;
      }

      // optional string prefix = 3;
      public boolean hasPrefix() {
        return result.hasPrefix();
      }
      public String getPrefix() {
        return result.getPrefix();
      }
      public Builder setPrefix(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasPrefix = true;
        result.prefix_ = value;
        return this;
      }
      public Builder clearPrefix() {
        result.hasPrefix = false;
        result.prefix_ = getDefaultInstance().getPrefix();
        return this;
      }

      // optional string number = 4;
      public boolean hasNumber() {
        return result.hasNumber();
      }
      public String getNumber() {
        return result.getNumber();
      }
      public Builder setNumber(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasNumber = true;
        result.number_ = value;
        return this;
      }
      public Builder clearNumber() {
        result.hasNumber = false;
        result.number_ = getDefaultInstance().getNumber();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:place.Phone)
    }

    static {
      defaultInstance = new Phone(true);
      citysearch.place.domain.proto.generated.LocationProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:place.Phone)
  }

  public static final class Center extends
      com.google.protobuf.GeneratedMessage {
    // Use Center.newBuilder() to construct.
    private Center() {
      initFields();
    }
    private Center(boolean noInit) {}

    private static final Center defaultInstance;
    public static Center getDefaultInstance() {
      return defaultInstance;
    }

    public Center getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Center_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Center_fieldAccessorTable;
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

    // optional string nearby = 3;
    public static final int NEARBY_FIELD_NUMBER = 3;
    private boolean hasNearby;
    private java.lang.String nearby_ = "";
    public boolean hasNearby() { return hasNearby; }
    public java.lang.String getNearby() { return nearby_; }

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
      if (hasNearby()) {
        output.writeString(3, getNearby());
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
      if (hasNearby()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getNearby());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Center parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.place.domain.proto.generated.LocationProto.Center prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.place.domain.proto.generated.LocationProto.Center.newBuilder()
      private Builder() {}

      private Center result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Center();
        return builder;
      }

      protected Center internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Center();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Center.getDescriptor();
      }

      public Center getDefaultInstanceForType() {
        return Center.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Center build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Center buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Center buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Center returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Center) {
          return mergeFrom((Center)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Center other) {
        if (other == Center.getDefaultInstance()) return this;
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (other.hasNearby()) {
          setNearby(other.getNearby());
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
            case 26: {
              setNearby(input.readString());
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

      // optional string nearby = 3;
      public boolean hasNearby() {
        return result.hasNearby();
      }
      public String getNearby() {
        return result.getNearby();
      }
      public Builder setNearby(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasNearby = true;
        result.nearby_ = value;
        return this;
      }
      public Builder clearNearby() {
        result.hasNearby = false;
        result.nearby_ = getDefaultInstance().getNearby();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:place.Center)
    }

    static {
      defaultInstance = new Center(true);
      citysearch.place.domain.proto.generated.LocationProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:place.Center)
  }

  public static final class Location extends
      com.google.protobuf.GeneratedMessage {
    // Use Location.newBuilder() to construct.
    private Location() {
      initFields();
    }
    private Location(boolean noInit) {}

    private static final Location defaultInstance;
    public static Location getDefaultInstance() {
      return defaultInstance;
    }

    public Location getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Location_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.place.domain.proto.generated.LocationProto.internal_static_place_Location_fieldAccessorTable;
    }

    // optional int64 id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private boolean hasId;
    private long id_ = 0L;
    public boolean hasId() { return hasId; }
    public long getId() { return id_; }

    // optional string name = 2;
    public static final int NAME_FIELD_NUMBER = 2;
    private boolean hasName;
    private java.lang.String name_ = "";
    public boolean hasName() { return hasName; }
    public java.lang.String getName() { return name_; }

    // optional .place.Address address = 3;
    public static final int ADDRESS_FIELD_NUMBER = 3;
    private boolean hasAddress;
    private citysearch.place.domain.proto.generated.LocationProto.Address address_;
    public boolean hasAddress() { return hasAddress; }
    public citysearch.place.domain.proto.generated.LocationProto.Address getAddress() { return address_; }

    // optional .place.Geo geo = 4;
    public static final int GEO_FIELD_NUMBER = 4;
    private boolean hasGeo;
    private citysearch.place.domain.proto.generated.LocationProto.Geo geo_;
    public boolean hasGeo() { return hasGeo; }
    public citysearch.place.domain.proto.generated.LocationProto.Geo getGeo() { return geo_; }

    // optional .place.Phone phone = 5;
    public static final int PHONE_FIELD_NUMBER = 5;
    private boolean hasPhone;
    private citysearch.place.domain.proto.generated.LocationProto.Phone phone_;
    public boolean hasPhone() { return hasPhone; }
    public citysearch.place.domain.proto.generated.LocationProto.Phone getPhone() { return phone_; }

    // repeated .place.Category category = 6;
    public static final int CATEGORY_FIELD_NUMBER = 6;
    private java.util.List<citysearch.place.domain.proto.generated.LocationProto.Category> category_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.place.domain.proto.generated.LocationProto.Category> getCategoryList() {
      return category_;
    }
    public int getCategoryCount() { return category_.size(); }
    public citysearch.place.domain.proto.generated.LocationProto.Category getCategory(int index) {
      return category_.get(index);
    }

    // optional int32 rating = 7;
    public static final int RATING_FIELD_NUMBER = 7;
    private boolean hasRating;
    private int rating_ = 0;
    public boolean hasRating() { return hasRating; }
    public int getRating() { return rating_; }

    private void initFields() {
      address_ = citysearch.place.domain.proto.generated.LocationProto.Address.getDefaultInstance();
      geo_ = citysearch.place.domain.proto.generated.LocationProto.Geo.getDefaultInstance();
      phone_ = citysearch.place.domain.proto.generated.LocationProto.Phone.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasId()) {
        output.writeInt64(1, getId());
      }
      if (hasName()) {
        output.writeString(2, getName());
      }
      if (hasAddress()) {
        output.writeMessage(3, getAddress());
      }
      if (hasGeo()) {
        output.writeMessage(4, getGeo());
      }
      if (hasPhone()) {
        output.writeMessage(5, getPhone());
      }
      for (citysearch.place.domain.proto.generated.LocationProto.Category element : getCategoryList()) {
        output.writeEnum(6, element.getNumber());
      }
      if (hasRating()) {
        output.writeInt32(7, getRating());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, getId());
      }
      if (hasName()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getName());
      }
      if (hasAddress()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getAddress());
      }
      if (hasGeo()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getGeo());
      }
      if (hasPhone()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getPhone());
      }
      {
        int dataSize = 0;
        for (citysearch.place.domain.proto.generated.LocationProto.Category element : getCategoryList()) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(element.getNumber());
        }
        size += dataSize;
        size += 1 * getCategoryList().size();
      }
      if (hasRating()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, getRating());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.place.domain.proto.generated.LocationProto.Location parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.place.domain.proto.generated.LocationProto.Location prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.place.domain.proto.generated.LocationProto.Location.newBuilder()
      private Builder() {}

      private Location result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Location();
        return builder;
      }

      protected Location internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Location();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Location.getDescriptor();
      }

      public Location getDefaultInstanceForType() {
        return Location.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Location build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Location buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Location buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.category_ != java.util.Collections.EMPTY_LIST) {
          result.category_ =
            java.util.Collections.unmodifiableList(result.category_);
        }
        Location returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Location) {
          return mergeFrom((Location)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Location other) {
        if (other == Location.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasAddress()) {
          mergeAddress(other.getAddress());
        }
        if (other.hasGeo()) {
          mergeGeo(other.getGeo());
        }
        if (other.hasPhone()) {
          mergePhone(other.getPhone());
        }
        if (!other.category_.isEmpty()) {
          if (result.category_.isEmpty()) {
            result.category_ = new java.util.ArrayList<Category>();
          }
          result.category_.addAll(other.category_);
        }
        if (other.hasRating()) {
          setRating(other.getRating());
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
              setId(input.readInt64());
              break;
            }
            case 18: {
              setName(input.readString());
              break;
            }
            case 26: {
              Address.Builder subBuilder = Address.newBuilder();
              if (hasAddress()) {
                subBuilder.mergeFrom(getAddress());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAddress(subBuilder.buildPartial());
              break;
            }
            case 34: {
              Geo.Builder subBuilder = Geo.newBuilder();
              if (hasGeo()) {
                subBuilder.mergeFrom(getGeo());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setGeo(subBuilder.buildPartial());
              break;
            }
            case 42: {
              Phone.Builder subBuilder = Phone.newBuilder();
              if (hasPhone()) {
                subBuilder.mergeFrom(getPhone());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setPhone(subBuilder.buildPartial());
              break;
            }
            case 48: {
              int rawValue = input.readEnum();
              Category value = Category.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                addCategory(value);
              }
              break;
            }
            case 50: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                Category value = Category.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(6, rawValue);
                } else {
                  addCategory(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            case 56: {
              setRating(input.readInt32());
              break;
            }
          }
        }
      }


      // optional int64 id = 1;
      public boolean hasId() {
        return result.hasId();
      }
      public long getId() {
        return result.getId();
      }
      public Builder setId(long value) {
        result.hasId = true;
        result.id_ = value;
        return this;
      }
      public Builder clearId() {
        result.hasId = false;
        result.id_ = 0L;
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

      // optional .place.Address address = 3;
      public boolean hasAddress() {
        return result.hasAddress();
      }
      public Address getAddress() {
        return result.getAddress();
      }
      public Builder setAddress(Address value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAddress = true;
        result.address_ = value;
        return this;
      }
      public Builder setAddress(Address.Builder builderForValue) {
        result.hasAddress = true;
        result.address_ = builderForValue.build();
        return this;
      }
      public Builder mergeAddress(Address value) {
        if (result.hasAddress() &&
            result.address_ != Address.getDefaultInstance()) {
          result.address_ =
            Address.newBuilder(result.address_).mergeFrom(value).buildPartial();
        } else {
          result.address_ = value;
        }
        result.hasAddress = true;
        return this;
      }
      public Builder clearAddress() {
        result.hasAddress = false;
        result.address_ = Address.getDefaultInstance();
        return this;
      }

      // optional .place.Geo geo = 4;
      public boolean hasGeo() {
        return result.hasGeo();
      }
      public Geo getGeo() {
        return result.getGeo();
      }
      public Builder setGeo(Geo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasGeo = true;
        result.geo_ = value;
        return this;
      }
      public Builder setGeo(Geo.Builder builderForValue) {
        result.hasGeo = true;
        result.geo_ = builderForValue.build();
        return this;
      }
      public Builder mergeGeo(Geo value) {
        if (result.hasGeo() &&
            result.geo_ != Geo.getDefaultInstance()) {
          result.geo_ =
            Geo.newBuilder(result.geo_).mergeFrom(value).buildPartial();
        } else {
          result.geo_ = value;
        }
        result.hasGeo = true;
        return this;
      }
      public Builder clearGeo() {
        result.hasGeo = false;
        result.geo_ = Geo.getDefaultInstance();
        return this;
      }

      // optional .place.Phone phone = 5;
      public boolean hasPhone() {
        return result.hasPhone();
      }
      public Phone getPhone() {
        return result.getPhone();
      }
      public Builder setPhone(Phone value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasPhone = true;
        result.phone_ = value;
        return this;
      }
      public Builder setPhone(Phone.Builder builderForValue) {
        result.hasPhone = true;
        result.phone_ = builderForValue.build();
        return this;
      }
      public Builder mergePhone(Phone value) {
        if (result.hasPhone() &&
            result.phone_ != Phone.getDefaultInstance()) {
          result.phone_ =
            Phone.newBuilder(result.phone_).mergeFrom(value).buildPartial();
        } else {
          result.phone_ = value;
        }
        result.hasPhone = true;
        return this;
      }
      public Builder clearPhone() {
        result.hasPhone = false;
        result.phone_ = Phone.getDefaultInstance();
        return this;
      }

      // repeated .place.Category category = 6;
      public java.util.List<Category> getCategoryList() {
        return java.util.Collections.unmodifiableList(result.category_);
      }
      public int getCategoryCount() {
        return result.getCategoryCount();
      }
      public Category getCategory(int index) {
        return result.getCategory(index);
      }
      public Builder setCategory(int index, Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.category_.set(index, value);
        return this;
      }
      public Builder addCategory(Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.category_.isEmpty()) {
          result.category_ = new java.util.ArrayList<Category>();
        }
        result.category_.add(value);
        return this;
      }
      public Builder addAllCategory(
          Iterable<? extends Category> values) {
        if (result.category_.isEmpty()) {
          result.category_ = new java.util.ArrayList<Category>();
        }
        super.addAll(values, result.category_);
        return this;
      }
      public Builder clearCategory() {
        result.category_ = java.util.Collections.emptyList();
        return this;
      }

      // optional int32 rating = 7;
      public boolean hasRating() {
        return result.hasRating();
      }
      public int getRating() {
        return result.getRating();
      }
      public Builder setRating(int value) {
        result.hasRating = true;
        result.rating_ = value;
        return this;
      }
      public Builder clearRating() {
        result.hasRating = false;
        result.rating_ = 0;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:place.Location)
    }

    static {
      defaultInstance = new Location(true);
      citysearch.place.domain.proto.generated.LocationProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:place.Location)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_place_Address_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_place_Address_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_place_Geo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_place_Geo_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_place_Phone_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_place_Phone_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_place_Center_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_place_Center_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_place_Location_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_place_Location_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u000elocation.proto\u0012\u0005place\"J\n\u0007Address\u0012\u000e\n\u0006street\u0018\u0001 \u0001(\t\u0012\f\n\u0004city\u0018\u0002 \u0001(\t\u0012\r\n\u0005state\u0018\u0003 \u0001(\t\u0012\u0012\n\npostalCode\u0018\u0004 \u0001(\t\"*\n\u0003Geo\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\"N\n\u0005Phone\u0012\u0013\n\u000bcountryCode\u0018\u0001 \u0001(\t\u0012\u0010\n\bareaCode\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006prefix\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006number\u0018\u0004 \u0001(\t\"=\n\u0006Center\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\u0012\u000e\n\u0006nearby\u0018\u0003 \u0001(\t\"\u00ae\u0001\n\bLocation\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u001f\n\u0007address\u0018\u0003 \u0001(\u000b2\u000e.place.Address\u0012\u0017\n\u0003geo\u0018\u0004 \u0001(\u000b2\n.place.Geo\u0012\u001b\n\u0005phone\u0018\u0005 \u0001(\u000b2\f",
      ".place.Phone\u0012!\n\bcategory\u0018\u0006 \u0003(\u000e2\u000f.place.Category\u0012\u000e\n\u0006rating\u0018\u0007 \u0001(\u0005*\u00c4\u0002\n\bCategory\u0012\u001b\n\u0017AUTO_SALES_AND_SERVICES\u0010\u0001\u0012\u0012\n\u000eBARS_AND_CLUBS\u0010\u0002\u0012\u0018\n\u0014CONSUMER_ELECTRONICS\u0010\u0003\u0012\u000b\n\u0007FITNESS\u0010\u0004\u0012\u000b\n\u0007GROCERY\u0010\u0005\u0012\u0013\n\u000fHOME_AND_GARDEN\u0010\u0006\u0012\u0011\n\rHOME_SERVICES\u0010\u0007\u0012\u0015\n\u0011HOTELS_AND_TRAVEL\u0010\b\u0012\u0015\n\u0011PERSONAL_SERVICES\u0010\t\u0012\b\n\u0004PETS\u0010\n\u0012\u0019\n\u0015PROFESSIONAL_SERVICES\u0010\u000b\u0012\u001f\n\u001bRESTAURANTS_FOOD_AND_DINING\u0010\f\u0012\u0012\n\u000eSPA_AND_BEAUTY\u0010\r\u0012\u0017\n\u0013STORES_AND_SHOPPING\u0010\u000e\u0012\n\n\u0006OTHERS\u0010\u000fB8\n'cityse",
      "arch.place.domain.proto.generatedB\rLocationProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_place_Address_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_place_Address_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_place_Address_descriptor,
              new java.lang.String[] { "Street", "City", "State", "PostalCode", },
              citysearch.place.domain.proto.generated.LocationProto.Address.class,
              citysearch.place.domain.proto.generated.LocationProto.Address.Builder.class);
          internal_static_place_Geo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_place_Geo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_place_Geo_descriptor,
              new java.lang.String[] { "Latitude", "Longitude", },
              citysearch.place.domain.proto.generated.LocationProto.Geo.class,
              citysearch.place.domain.proto.generated.LocationProto.Geo.Builder.class);
          internal_static_place_Phone_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_place_Phone_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_place_Phone_descriptor,
              new java.lang.String[] { "CountryCode", "AreaCode", "Prefix", "Number", },
              citysearch.place.domain.proto.generated.LocationProto.Phone.class,
              citysearch.place.domain.proto.generated.LocationProto.Phone.Builder.class);
          internal_static_place_Center_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_place_Center_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_place_Center_descriptor,
              new java.lang.String[] { "Latitude", "Longitude", "Nearby", },
              citysearch.place.domain.proto.generated.LocationProto.Center.class,
              citysearch.place.domain.proto.generated.LocationProto.Center.Builder.class);
          internal_static_place_Location_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_place_Location_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_place_Location_descriptor,
              new java.lang.String[] { "Id", "Name", "Address", "Geo", "Phone", "Category", "Rating", },
              citysearch.place.domain.proto.generated.LocationProto.Location.class,
              citysearch.place.domain.proto.generated.LocationProto.Location.Builder.class);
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
