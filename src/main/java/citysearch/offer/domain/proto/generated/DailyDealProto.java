package citysearch.offer.domain.proto.generated;

public final class DailyDealProto {
  private DailyDealProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public static final class DailyDeal extends
      com.google.protobuf.GeneratedMessage {
    // Use DailyDeal.newBuilder() to construct.
    private DailyDeal() {
      initFields();
    }
    private DailyDeal(boolean noInit) {}

    private static final DailyDeal defaultInstance;
    public static DailyDeal getDefaultInstance() {
      return defaultInstance;
    }

    public DailyDeal getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.DailyDealProto.internal_static_offer_DailyDeal_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.DailyDealProto.internal_static_offer_DailyDeal_fieldAccessorTable;
    }

    // required string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private boolean hasId;
    private java.lang.String id_ = "";
    public boolean hasId() { return hasId; }
    public java.lang.String getId() { return id_; }

    // required string poweredByUrl = 2;
    public static final int POWEREDBYURL_FIELD_NUMBER = 2;
    private boolean hasPoweredByUrl;
    private java.lang.String poweredByUrl_ = "";
    public boolean hasPoweredByUrl() { return hasPoweredByUrl; }
    public java.lang.String getPoweredByUrl() { return poweredByUrl_; }

    // required string title = 3;
    public static final int TITLE_FIELD_NUMBER = 3;
    private boolean hasTitle;
    private java.lang.String title_ = "";
    public boolean hasTitle() { return hasTitle; }
    public java.lang.String getTitle() { return title_; }

    // required string dealUrl = 4;
    public static final int DEALURL_FIELD_NUMBER = 4;
    private boolean hasDealUrl;
    private java.lang.String dealUrl_ = "";
    public boolean hasDealUrl() { return hasDealUrl; }
    public java.lang.String getDealUrl() { return dealUrl_; }

    // required string imageUrl = 5;
    public static final int IMAGEURL_FIELD_NUMBER = 5;
    private boolean hasImageUrl;
    private java.lang.String imageUrl_ = "";
    public boolean hasImageUrl() { return hasImageUrl; }
    public java.lang.String getImageUrl() { return imageUrl_; }

    // required string faceValue = 6;
    public static final int FACEVALUE_FIELD_NUMBER = 6;
    private boolean hasFaceValue;
    private java.lang.String faceValue_ = "";
    public boolean hasFaceValue() { return hasFaceValue; }
    public java.lang.String getFaceValue() { return faceValue_; }

    // required string price = 7;
    public static final int PRICE_FIELD_NUMBER = 7;
    private boolean hasPrice;
    private java.lang.String price_ = "";
    public boolean hasPrice() { return hasPrice; }
    public java.lang.String getPrice() { return price_; }

    // required string discount = 8;
    public static final int DISCOUNT_FIELD_NUMBER = 8;
    private boolean hasDiscount;
    private java.lang.String discount_ = "";
    public boolean hasDiscount() { return hasDiscount; }
    public java.lang.String getDiscount() { return discount_; }

    // optional string discountPercent = 9;
    public static final int DISCOUNTPERCENT_FIELD_NUMBER = 9;
    private boolean hasDiscountPercent;
    private java.lang.String discountPercent_ = "";
    public boolean hasDiscountPercent() { return hasDiscountPercent; }
    public java.lang.String getDiscountPercent() { return discountPercent_; }

    // optional string savingsValue = 10;
    public static final int SAVINGSVALUE_FIELD_NUMBER = 10;
    private boolean hasSavingsValue;
    private java.lang.String savingsValue_ = "";
    public boolean hasSavingsValue() { return hasSavingsValue; }
    public java.lang.String getSavingsValue() { return savingsValue_; }

    // optional string impressionId = 11;
    public static final int IMPRESSIONID_FIELD_NUMBER = 11;
    private boolean hasImpressionId;
    private java.lang.String impressionId_ = "";
    public boolean hasImpressionId() { return hasImpressionId; }
    public java.lang.String getImpressionId() { return impressionId_; }

    // optional string referenceId = 12;
    public static final int REFERENCEID_FIELD_NUMBER = 12;
    private boolean hasReferenceId;
    private java.lang.String referenceId_ = "";
    public boolean hasReferenceId() { return hasReferenceId; }
    public java.lang.String getReferenceId() { return referenceId_; }

    // optional string attributionSource = 13;
    public static final int ATTRIBUTIONSOURCE_FIELD_NUMBER = 13;
    private boolean hasAttributionSource;
    private java.lang.String attributionSource_ = "";
    public boolean hasAttributionSource() { return hasAttributionSource; }
    public java.lang.String getAttributionSource() { return attributionSource_; }

    // optional string description = 14;
    public static final int DESCRIPTION_FIELD_NUMBER = 14;
    private boolean hasDescription;
    private java.lang.String description_ = "";
    public boolean hasDescription() { return hasDescription; }
    public java.lang.String getDescription() { return description_; }

    // optional bool isFromTheDealMap = 15 [default = false];
    public static final int ISFROMTHEDEALMAP_FIELD_NUMBER = 15;
    private boolean hasIsFromTheDealMap;
    private boolean isFromTheDealMap_ = false;
    public boolean hasIsFromTheDealMap() { return hasIsFromTheDealMap; }
    public boolean getIsFromTheDealMap() { return isFromTheDealMap_; }

    // optional bool isFeatured = 16 [default = false];
    public static final int ISFEATURED_FIELD_NUMBER = 16;
    private boolean hasIsFeatured;
    private boolean isFeatured_ = false;
    public boolean hasIsFeatured() { return hasIsFeatured; }
    public boolean getIsFeatured() { return isFeatured_; }

    // optional string merchantName = 17;
    public static final int MERCHANTNAME_FIELD_NUMBER = 17;
    private boolean hasMerchantName;
    private java.lang.String merchantName_ = "";
    public boolean hasMerchantName() { return hasMerchantName; }
    public java.lang.String getMerchantName() { return merchantName_; }

    private void initFields() {
    }
    public final boolean isInitialized() {
      if (!hasId) return false;
      if (!hasPoweredByUrl) return false;
      if (!hasTitle) return false;
      if (!hasDealUrl) return false;
      if (!hasImageUrl) return false;
      if (!hasFaceValue) return false;
      if (!hasPrice) return false;
      if (!hasDiscount) return false;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasId()) {
        output.writeString(1, getId());
      }
      if (hasPoweredByUrl()) {
        output.writeString(2, getPoweredByUrl());
      }
      if (hasTitle()) {
        output.writeString(3, getTitle());
      }
      if (hasDealUrl()) {
        output.writeString(4, getDealUrl());
      }
      if (hasImageUrl()) {
        output.writeString(5, getImageUrl());
      }
      if (hasFaceValue()) {
        output.writeString(6, getFaceValue());
      }
      if (hasPrice()) {
        output.writeString(7, getPrice());
      }
      if (hasDiscount()) {
        output.writeString(8, getDiscount());
      }
      if (hasDiscountPercent()) {
        output.writeString(9, getDiscountPercent());
      }
      if (hasSavingsValue()) {
        output.writeString(10, getSavingsValue());
      }
      if (hasImpressionId()) {
        output.writeString(11, getImpressionId());
      }
      if (hasReferenceId()) {
        output.writeString(12, getReferenceId());
      }
      if (hasAttributionSource()) {
        output.writeString(13, getAttributionSource());
      }
      if (hasDescription()) {
        output.writeString(14, getDescription());
      }
      if (hasIsFromTheDealMap()) {
        output.writeBool(15, getIsFromTheDealMap());
      }
      if (hasIsFeatured()) {
        output.writeBool(16, getIsFeatured());
      }
      if (hasMerchantName()) {
        output.writeString(17, getMerchantName());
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
          .computeStringSize(1, getId());
      }
      if (hasPoweredByUrl()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPoweredByUrl());
      }
      if (hasTitle()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getTitle());
      }
      if (hasDealUrl()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getDealUrl());
      }
      if (hasImageUrl()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getImageUrl());
      }
      if (hasFaceValue()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(6, getFaceValue());
      }
      if (hasPrice()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getPrice());
      }
      if (hasDiscount()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getDiscount());
      }
      if (hasDiscountPercent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getDiscountPercent());
      }
      if (hasSavingsValue()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getSavingsValue());
      }
      if (hasImpressionId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getImpressionId());
      }
      if (hasReferenceId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getReferenceId());
      }
      if (hasAttributionSource()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getAttributionSource());
      }
      if (hasDescription()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getDescription());
      }
      if (hasIsFromTheDealMap()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(15, getIsFromTheDealMap());
      }
      if (hasIsFeatured()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(16, getIsFeatured());
      }
      if (hasMerchantName()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(17, getMerchantName());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseDelimitedFrom(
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
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.newBuilder()
      private Builder() {}

      private DailyDeal result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new DailyDeal();
        return builder;
      }

      protected DailyDeal internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new DailyDeal();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return DailyDeal.getDescriptor();
      }

      public DailyDeal getDefaultInstanceForType() {
        return DailyDeal.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public DailyDeal build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private DailyDeal buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public DailyDeal buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        DailyDeal returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof DailyDeal) {
          return mergeFrom((DailyDeal)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DailyDeal other) {
        if (other == DailyDeal.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasPoweredByUrl()) {
          setPoweredByUrl(other.getPoweredByUrl());
        }
        if (other.hasTitle()) {
          setTitle(other.getTitle());
        }
        if (other.hasDealUrl()) {
          setDealUrl(other.getDealUrl());
        }
        if (other.hasImageUrl()) {
          setImageUrl(other.getImageUrl());
        }
        if (other.hasFaceValue()) {
          setFaceValue(other.getFaceValue());
        }
        if (other.hasPrice()) {
          setPrice(other.getPrice());
        }
        if (other.hasDiscount()) {
          setDiscount(other.getDiscount());
        }
        if (other.hasDiscountPercent()) {
          setDiscountPercent(other.getDiscountPercent());
        }
        if (other.hasSavingsValue()) {
          setSavingsValue(other.getSavingsValue());
        }
        if (other.hasImpressionId()) {
          setImpressionId(other.getImpressionId());
        }
        if (other.hasReferenceId()) {
          setReferenceId(other.getReferenceId());
        }
        if (other.hasAttributionSource()) {
          setAttributionSource(other.getAttributionSource());
        }
        if (other.hasDescription()) {
          setDescription(other.getDescription());
        }
        if (other.hasIsFromTheDealMap()) {
          setIsFromTheDealMap(other.getIsFromTheDealMap());
        }
        if (other.hasIsFeatured()) {
          setIsFeatured(other.getIsFeatured());
        }
        if (other.hasMerchantName()) {
          setMerchantName(other.getMerchantName());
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
              setId(input.readString());
              break;
            }
            case 18: {
              setPoweredByUrl(input.readString());
              break;
            }
            case 26: {
              setTitle(input.readString());
              break;
            }
            case 34: {
              setDealUrl(input.readString());
              break;
            }
            case 42: {
              setImageUrl(input.readString());
              break;
            }
            case 50: {
              setFaceValue(input.readString());
              break;
            }
            case 58: {
              setPrice(input.readString());
              break;
            }
            case 66: {
              setDiscount(input.readString());
              break;
            }
            case 74: {
              setDiscountPercent(input.readString());
              break;
            }
            case 82: {
              setSavingsValue(input.readString());
              break;
            }
            case 90: {
              setImpressionId(input.readString());
              break;
            }
            case 98: {
              setReferenceId(input.readString());
              break;
            }
            case 106: {
              setAttributionSource(input.readString());
              break;
            }
            case 114: {
              setDescription(input.readString());
              break;
            }
            case 120: {
              setIsFromTheDealMap(input.readBool());
              break;
            }
            case 128: {
              setIsFeatured(input.readBool());
              break;
            }
            case 138: {
              setMerchantName(input.readString());
              break;
            }
          }
        }
      }


      // required string id = 1;
      public boolean hasId() {
        return result.hasId();
      }
      public String getId() {
        return result.getId();
      }
      public Builder setId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasId = true;
        result.id_ = value;
        return this;
      }
      public Builder clearId() {
        result.hasId = false;
        result.id_ = getDefaultInstance().getId();
        return this;
      }

      // required string poweredByUrl = 2;
      public boolean hasPoweredByUrl() {
        return result.hasPoweredByUrl();
      }
      public String getPoweredByUrl() {
        return result.getPoweredByUrl();
      }
      public Builder setPoweredByUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasPoweredByUrl = true;
        result.poweredByUrl_ = value;
        return this;
      }
      public Builder clearPoweredByUrl() {
        result.hasPoweredByUrl = false;
        result.poweredByUrl_ = getDefaultInstance().getPoweredByUrl();
        return this;
      }

      // required string title = 3;
      public boolean hasTitle() {
        return result.hasTitle();
      }
      public String getTitle() {
        return result.getTitle();
      }
      public Builder setTitle(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTitle = true;
        result.title_ = value;
        return this;
      }
      public Builder clearTitle() {
        result.hasTitle = false;
        result.title_ = getDefaultInstance().getTitle();
        return this;
      }

      // required string dealUrl = 4;
      public boolean hasDealUrl() {
        return result.hasDealUrl();
      }
      public String getDealUrl() {
        return result.getDealUrl();
      }
      public Builder setDealUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDealUrl = true;
        result.dealUrl_ = value;
        return this;
      }
      public Builder clearDealUrl() {
        result.hasDealUrl = false;
        result.dealUrl_ = getDefaultInstance().getDealUrl();
        return this;
      }

      // required string imageUrl = 5;
      public boolean hasImageUrl() {
        return result.hasImageUrl();
      }
      public String getImageUrl() {
        return result.getImageUrl();
      }
      public Builder setImageUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasImageUrl = true;
        result.imageUrl_ = value;
        return this;
      }
      public Builder clearImageUrl() {
        result.hasImageUrl = false;
        result.imageUrl_ = getDefaultInstance().getImageUrl();
        return this;
      }

      // required string faceValue = 6;
      public boolean hasFaceValue() {
        return result.hasFaceValue();
      }
      public String getFaceValue() {
        return result.getFaceValue();
      }
      public Builder setFaceValue(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasFaceValue = true;
        result.faceValue_ = value;
        return this;
      }
      public Builder clearFaceValue() {
        result.hasFaceValue = false;
        result.faceValue_ = getDefaultInstance().getFaceValue();
        return this;
      }

      // required string price = 7;
      public boolean hasPrice() {
        return result.hasPrice();
      }
      public String getPrice() {
        return result.getPrice();
      }
      public Builder setPrice(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasPrice = true;
        result.price_ = value;
        return this;
      }
      public Builder clearPrice() {
        result.hasPrice = false;
        result.price_ = getDefaultInstance().getPrice();
        return this;
      }

      // required string discount = 8;
      public boolean hasDiscount() {
        return result.hasDiscount();
      }
      public String getDiscount() {
        return result.getDiscount();
      }
      public Builder setDiscount(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDiscount = true;
        result.discount_ = value;
        return this;
      }
      public Builder clearDiscount() {
        result.hasDiscount = false;
        result.discount_ = getDefaultInstance().getDiscount();
        return this;
      }

      // optional string discountPercent = 9;
      public boolean hasDiscountPercent() {
        return result.hasDiscountPercent();
      }
      public String getDiscountPercent() {
        return result.getDiscountPercent();
      }
      public Builder setDiscountPercent(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDiscountPercent = true;
        result.discountPercent_ = value;
        return this;
      }
      public Builder clearDiscountPercent() {
        result.hasDiscountPercent = false;
        result.discountPercent_ = getDefaultInstance().getDiscountPercent();
        return this;
      }

      // optional string savingsValue = 10;
      public boolean hasSavingsValue() {
        return result.hasSavingsValue();
      }
      public String getSavingsValue() {
        return result.getSavingsValue();
      }
      public Builder setSavingsValue(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSavingsValue = true;
        result.savingsValue_ = value;
        return this;
      }
      public Builder clearSavingsValue() {
        result.hasSavingsValue = false;
        result.savingsValue_ = getDefaultInstance().getSavingsValue();
        return this;
      }

      // optional string impressionId = 11;
      public boolean hasImpressionId() {
        return result.hasImpressionId();
      }
      public String getImpressionId() {
        return result.getImpressionId();
      }
      public Builder setImpressionId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasImpressionId = true;
        result.impressionId_ = value;
        return this;
      }
      public Builder clearImpressionId() {
        result.hasImpressionId = false;
        result.impressionId_ = getDefaultInstance().getImpressionId();
        return this;
      }

      // optional string referenceId = 12;
      public boolean hasReferenceId() {
        return result.hasReferenceId();
      }
      public String getReferenceId() {
        return result.getReferenceId();
      }
      public Builder setReferenceId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasReferenceId = true;
        result.referenceId_ = value;
        return this;
      }
      public Builder clearReferenceId() {
        result.hasReferenceId = false;
        result.referenceId_ = getDefaultInstance().getReferenceId();
        return this;
      }

      // optional string attributionSource = 13;
      public boolean hasAttributionSource() {
        return result.hasAttributionSource();
      }
      public String getAttributionSource() {
        return result.getAttributionSource();
      }
      public Builder setAttributionSource(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAttributionSource = true;
        result.attributionSource_ = value;
        return this;
      }
      public Builder clearAttributionSource() {
        result.hasAttributionSource = false;
        result.attributionSource_ = getDefaultInstance().getAttributionSource();
        return this;
      }

      // optional string description = 14;
      public boolean hasDescription() {
        return result.hasDescription();
      }
      public String getDescription() {
        return result.getDescription();
      }
      public Builder setDescription(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDescription = true;
        result.description_ = value;
        return this;
      }
      public Builder clearDescription() {
        result.hasDescription = false;
        result.description_ = getDefaultInstance().getDescription();
        return this;
      }

      // optional bool isFromTheDealMap = 15 [default = false];
      public boolean hasIsFromTheDealMap() {
        return result.hasIsFromTheDealMap();
      }
      public boolean getIsFromTheDealMap() {
        return result.getIsFromTheDealMap();
      }
      public Builder setIsFromTheDealMap(boolean value) {
        result.hasIsFromTheDealMap = true;
        result.isFromTheDealMap_ = value;
        return this;
      }
      public Builder clearIsFromTheDealMap() {
        result.hasIsFromTheDealMap = false;
        result.isFromTheDealMap_ = false;
        return this;
      }

      // optional bool isFeatured = 16 [default = false];
      public boolean hasIsFeatured() {
        return result.hasIsFeatured();
      }
      public boolean getIsFeatured() {
        return result.getIsFeatured();
      }
      public Builder setIsFeatured(boolean value) {
        result.hasIsFeatured = true;
        result.isFeatured_ = value;
        return this;
      }
      public Builder clearIsFeatured() {
        result.hasIsFeatured = false;
        result.isFeatured_ = false;
        return this;
      }

      // optional string merchantName = 17;
      public boolean hasMerchantName() {
        return result.hasMerchantName();
      }
      public String getMerchantName() {
        return result.getMerchantName();
      }
      public Builder setMerchantName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasMerchantName = true;
        result.merchantName_ = value;
        return this;
      }
      public Builder clearMerchantName() {
        result.hasMerchantName = false;
        result.merchantName_ = getDefaultInstance().getMerchantName();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.DailyDeal)
    }

    static {
      defaultInstance = new DailyDeal(true);
      citysearch.offer.domain.proto.generated.DailyDealProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.DailyDeal)
  }

  public static final class DailyDealAndLocations extends
      com.google.protobuf.GeneratedMessage {
    // Use DailyDealAndLocations.newBuilder() to construct.
    private DailyDealAndLocations() {
      initFields();
    }
    private DailyDealAndLocations(boolean noInit) {}

    private static final DailyDealAndLocations defaultInstance;
    public static DailyDealAndLocations getDefaultInstance() {
      return defaultInstance;
    }

    public DailyDealAndLocations getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.DailyDealProto.internal_static_offer_DailyDealAndLocations_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.DailyDealProto.internal_static_offer_DailyDealAndLocations_fieldAccessorTable;
    }

    // required .offer.DailyDeal dailyDeal = 1;
    public static final int DAILYDEAL_FIELD_NUMBER = 1;
    private boolean hasDailyDeal;
    private citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal dailyDeal_;
    public boolean hasDailyDeal() { return hasDailyDeal; }
    public citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal getDailyDeal() { return dailyDeal_; }

    // repeated .place.Location location = 2;
    public static final int LOCATION_FIELD_NUMBER = 2;
    private java.util.List<citysearch.place.domain.proto.generated.LocationProto.Location> location_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.place.domain.proto.generated.LocationProto.Location> getLocationList() {
      return location_;
    }
    public int getLocationCount() { return location_.size(); }
    public citysearch.place.domain.proto.generated.LocationProto.Location getLocation(int index) {
      return location_.get(index);
    }

    private void initFields() {
      dailyDeal_ = citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.getDefaultInstance();
    }
    public final boolean isInitialized() {
      if (!hasDailyDeal) return false;
      if (!getDailyDeal().isInitialized()) return false;
      for (citysearch.place.domain.proto.generated.LocationProto.Location element : getLocationList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasDailyDeal()) {
        output.writeMessage(1, getDailyDeal());
      }
      for (citysearch.place.domain.proto.generated.LocationProto.Location element : getLocationList()) {
        output.writeMessage(2, element);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasDailyDeal()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getDailyDeal());
      }
      for (citysearch.place.domain.proto.generated.LocationProto.Location element : getLocationList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseDelimitedFrom(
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
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.newBuilder()
      private Builder() {}

      private DailyDealAndLocations result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new DailyDealAndLocations();
        return builder;
      }

      protected DailyDealAndLocations internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new DailyDealAndLocations();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return DailyDealAndLocations.getDescriptor();
      }

      public DailyDealAndLocations getDefaultInstanceForType() {
        return DailyDealAndLocations.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public DailyDealAndLocations build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private DailyDealAndLocations buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public DailyDealAndLocations buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.location_ != java.util.Collections.EMPTY_LIST) {
          result.location_ =
            java.util.Collections.unmodifiableList(result.location_);
        }
        DailyDealAndLocations returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof DailyDealAndLocations) {
          return mergeFrom((DailyDealAndLocations)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DailyDealAndLocations other) {
        if (other == DailyDealAndLocations.getDefaultInstance()) return this;
        if (other.hasDailyDeal()) {
          mergeDailyDeal(other.getDailyDeal());
        }
        if (!other.location_.isEmpty()) {
          if (result.location_.isEmpty()) {
            result.location_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Location>();
          }
          result.location_.addAll(other.location_);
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
              DailyDeal.Builder subBuilder = DailyDeal.newBuilder();
              if (hasDailyDeal()) {
                subBuilder.mergeFrom(getDailyDeal());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setDailyDeal(subBuilder.buildPartial());
              break;
            }
            case 18: {
              citysearch.place.domain.proto.generated.LocationProto.Location.Builder subBuilder = citysearch.place.domain.proto.generated.LocationProto.Location.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addLocation(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // required .offer.DailyDeal dailyDeal = 1;
      public boolean hasDailyDeal() {
        return result.hasDailyDeal();
      }
      public DailyDeal getDailyDeal() {
        return result.getDailyDeal();
      }
      public Builder setDailyDeal(DailyDeal value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasDailyDeal = true;
        result.dailyDeal_ = value;
        return this;
      }
      public Builder setDailyDeal(DailyDeal.Builder builderForValue) {
        result.hasDailyDeal = true;
        result.dailyDeal_ = builderForValue.build();
        return this;
      }
      public Builder mergeDailyDeal(DailyDeal value) {
        if (result.hasDailyDeal() &&
            result.dailyDeal_ != DailyDeal.getDefaultInstance()) {
          result.dailyDeal_ =
            DailyDeal.newBuilder(result.dailyDeal_).mergeFrom(value).buildPartial();
        } else {
          result.dailyDeal_ = value;
        }
        result.hasDailyDeal = true;
        return this;
      }
      public Builder clearDailyDeal() {
        result.hasDailyDeal = false;
        result.dailyDeal_ = DailyDeal.getDefaultInstance();
        return this;
      }

      // repeated .place.Location location = 2;
      public java.util.List<citysearch.place.domain.proto.generated.LocationProto.Location> getLocationList() {
        return java.util.Collections.unmodifiableList(result.location_);
      }
      public int getLocationCount() {
        return result.getLocationCount();
      }
      public citysearch.place.domain.proto.generated.LocationProto.Location getLocation(int index) {
        return result.getLocation(index);
      }
      public Builder setLocation(int index, citysearch.place.domain.proto.generated.LocationProto.Location value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.location_.set(index, value);
        return this;
      }
      public Builder setLocation(int index, citysearch.place.domain.proto.generated.LocationProto.Location.Builder builderForValue) {
        result.location_.set(index, builderForValue.build());
        return this;
      }
      public Builder addLocation(citysearch.place.domain.proto.generated.LocationProto.Location value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.location_.isEmpty()) {
          result.location_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Location>();
        }
        result.location_.add(value);
        return this;
      }
      public Builder addLocation(citysearch.place.domain.proto.generated.LocationProto.Location.Builder builderForValue) {
        if (result.location_.isEmpty()) {
          result.location_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Location>();
        }
        result.location_.add(builderForValue.build());
        return this;
      }
      public Builder addAllLocation(
          Iterable<? extends citysearch.place.domain.proto.generated.LocationProto.Location> values) {
        if (result.location_.isEmpty()) {
          result.location_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Location>();
        }
        super.addAll(values, result.location_);
        return this;
      }
      public Builder clearLocation() {
        result.location_ = java.util.Collections.emptyList();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.DailyDealAndLocations)
    }

    static {
      defaultInstance = new DailyDealAndLocations(true);
      citysearch.offer.domain.proto.generated.DailyDealProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.DailyDealAndLocations)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_DailyDeal_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_DailyDeal_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_DailyDealAndLocations_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_DailyDealAndLocations_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u000fdailydeal.proto\u0012\u0005offer\u001a\u000elocation.proto\"\u00ef\u0002\n\tDailyDeal\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\u0014\n\fpoweredByUrl\u0018\u0002 \u0002(\t\u0012\r\n\u0005title\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007dealUrl\u0018\u0004 \u0002(\t\u0012\u0010\n\bimageUrl\u0018\u0005 \u0002(\t\u0012\u0011\n\tfaceValue\u0018\u0006 \u0002(\t\u0012\r\n\u0005price\u0018\u0007 \u0002(\t\u0012\u0010\n\bdiscount\u0018\b \u0002(\t\u0012\u0017\n\u000fdiscountPercent\u0018\t \u0001(\t\u0012\u0014\n\fsavingsValue\u0018\n \u0001(\t\u0012\u0014\n\fimpressionId\u0018\u000b \u0001(\t\u0012\u0013\n\u000breferenceId\u0018\f \u0001(\t\u0012\u0019\n\u0011attributionSource\u0018\r \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u000e \u0001(\t\u0012\u001f\n\u0010isFromTheDealMap\u0018\u000f \u0001(\b:\u0005false\u0012\u0019\n\nisFeatured\u0018\u0010 \u0001(\b:\u0005false\u0012\u0014\n\fmerchant",
      "Name\u0018\u0011 \u0001(\t\"_\n\u0015DailyDealAndLocations\u0012#\n\tdailyDeal\u0018\u0001 \u0002(\u000b2\u0010.offer.DailyDeal\u0012!\n\blocation\u0018\u0002 \u0003(\u000b2\u000f.place.LocationB9\n'citysearch.offer.domain.proto.generatedB\u000eDailyDealProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_offer_DailyDeal_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_offer_DailyDeal_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_DailyDeal_descriptor,
              new java.lang.String[] { "Id", "PoweredByUrl", "Title", "DealUrl", "ImageUrl", "FaceValue", "Price", "Discount", "DiscountPercent", "SavingsValue", "ImpressionId", "ReferenceId", "AttributionSource", "Description", "IsFromTheDealMap", "IsFeatured", "MerchantName", },
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.class,
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.Builder.class);
          internal_static_offer_DailyDealAndLocations_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_offer_DailyDealAndLocations_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_DailyDealAndLocations_descriptor,
              new java.lang.String[] { "DailyDeal", "Location", },
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.class,
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.Builder.class);
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          citysearch.place.domain.proto.generated.LocationProto.getDescriptor(),
        }, assigner);
  }

  public static void internalForceInit() {}

  // @@protoc_insertion_point(outer_class_scope)
}
