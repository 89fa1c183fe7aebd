package citysearch.offer.domain.proto.generated;

public final class OfferProto {
  private OfferProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public enum OFFER_TYPE
      implements com.google.protobuf.ProtocolMessageEnum {
    DAILYDEAL(0, 1),
    ;


    public final int getNumber() { return value; }

    public static OFFER_TYPE valueOf(int value) {
      switch (value) {
        case 1: return DAILYDEAL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OFFER_TYPE>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<OFFER_TYPE>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<OFFER_TYPE>() {
            public OFFER_TYPE findValueByNumber(int number) {
              return OFFER_TYPE.valueOf(number);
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
      return citysearch.offer.domain.proto.generated.OfferProto.getDescriptor().getEnumTypes().get(0);
    }

    private static final OFFER_TYPE[] VALUES = {
      DAILYDEAL,
    };
    public static OFFER_TYPE valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }
    private final int index;
    private final int value;
    private OFFER_TYPE(int index, int value) {
      this.index = index;
      this.value = value;
    }

    static {
      citysearch.offer.domain.proto.generated.OfferProto.getDescriptor();
    }

    // @@protoc_insertion_point(enum_scope:offer.OFFER_TYPE)
  }

  public static final class Offer extends
      com.google.protobuf.GeneratedMessage {
    // Use Offer.newBuilder() to construct.
    private Offer() {
      initFields();
    }
    private Offer(boolean noInit) {}

    private static final Offer defaultInstance;
    public static Offer getDefaultInstance() {
      return defaultInstance;
    }

    public Offer getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_Offer_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_Offer_fieldAccessorTable;
    }

    public enum REDEMPTION_TYPE
        implements com.google.protobuf.ProtocolMessageEnum {
      BOTH(0, 1),
      ;


      public final int getNumber() { return value; }

      public static REDEMPTION_TYPE valueOf(int value) {
        switch (value) {
          case 1: return BOTH;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<REDEMPTION_TYPE>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<REDEMPTION_TYPE>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<REDEMPTION_TYPE>() {
              public REDEMPTION_TYPE findValueByNumber(int number) {
                return REDEMPTION_TYPE.valueOf(number);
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
        return citysearch.offer.domain.proto.generated.OfferProto.Offer.getDescriptor().getEnumTypes().get(0);
      }

      private static final REDEMPTION_TYPE[] VALUES = {
        BOTH,
      };
      public static REDEMPTION_TYPE valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      private final int index;
      private final int value;
      private REDEMPTION_TYPE(int index, int value) {
        this.index = index;
        this.value = value;
      }

      static {
        citysearch.offer.domain.proto.generated.OfferProto.getDescriptor();
      }

      // @@protoc_insertion_point(enum_scope:offer.Offer.REDEMPTION_TYPE)
    }

    // optional string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    private boolean hasId;
    private java.lang.String id_ = "";
    public boolean hasId() { return hasId; }
    public java.lang.String getId() { return id_; }

    // optional string title = 2;
    public static final int TITLE_FIELD_NUMBER = 2;
    private boolean hasTitle;
    private java.lang.String title_ = "";
    public boolean hasTitle() { return hasTitle; }
    public java.lang.String getTitle() { return title_; }

    // optional string description = 3;
    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private boolean hasDescription;
    private java.lang.String description_ = "";
    public boolean hasDescription() { return hasDescription; }
    public java.lang.String getDescription() { return description_; }

    // optional string terms = 4;
    public static final int TERMS_FIELD_NUMBER = 4;
    private boolean hasTerms;
    private java.lang.String terms_ = "";
    public boolean hasTerms() { return hasTerms; }
    public java.lang.String getTerms() { return terms_; }

    // optional string imageUrl = 5;
    public static final int IMAGEURL_FIELD_NUMBER = 5;
    private boolean hasImageUrl;
    private java.lang.String imageUrl_ = "";
    public boolean hasImageUrl() { return hasImageUrl; }
    public java.lang.String getImageUrl() { return imageUrl_; }

    // optional int64 startDate = 6;
    public static final int STARTDATE_FIELD_NUMBER = 6;
    private boolean hasStartDate;
    private long startDate_ = 0L;
    public boolean hasStartDate() { return hasStartDate; }
    public long getStartDate() { return startDate_; }

    // optional int64 expirationDate = 7;
    public static final int EXPIRATIONDATE_FIELD_NUMBER = 7;
    private boolean hasExpirationDate;
    private long expirationDate_ = 0L;
    public boolean hasExpirationDate() { return hasExpirationDate; }
    public long getExpirationDate() { return expirationDate_; }

    // optional int32 popularity = 8;
    public static final int POPULARITY_FIELD_NUMBER = 8;
    private boolean hasPopularity;
    private int popularity_ = 0;
    public boolean hasPopularity() { return hasPopularity; }
    public int getPopularity() { return popularity_; }

    // optional .offer.Offer.REDEMPTION_TYPE redemptionType = 9;
    public static final int REDEMPTIONTYPE_FIELD_NUMBER = 9;
    private boolean hasRedemptionType;
    private citysearch.offer.domain.proto.generated.OfferProto.Offer.REDEMPTION_TYPE redemptionType_;
    public boolean hasRedemptionType() { return hasRedemptionType; }
    public citysearch.offer.domain.proto.generated.OfferProto.Offer.REDEMPTION_TYPE getRedemptionType() { return redemptionType_; }

    // optional string redemptionUrl = 10;
    public static final int REDEMPTIONURL_FIELD_NUMBER = 10;
    private boolean hasRedemptionUrl;
    private java.lang.String redemptionUrl_ = "";
    public boolean hasRedemptionUrl() { return hasRedemptionUrl; }
    public java.lang.String getRedemptionUrl() { return redemptionUrl_; }

    // optional string attributionSource = 11;
    public static final int ATTRIBUTIONSOURCE_FIELD_NUMBER = 11;
    private boolean hasAttributionSource;
    private java.lang.String attributionSource_ = "";
    public boolean hasAttributionSource() { return hasAttributionSource; }
    public java.lang.String getAttributionSource() { return attributionSource_; }

    // optional string attributionText = 12;
    public static final int ATTRIBUTIONTEXT_FIELD_NUMBER = 12;
    private boolean hasAttributionText;
    private java.lang.String attributionText_ = "";
    public boolean hasAttributionText() { return hasAttributionText; }
    public java.lang.String getAttributionText() { return attributionText_; }

    // optional string attributionLogo = 13;
    public static final int ATTRIBUTIONLOGO_FIELD_NUMBER = 13;
    private boolean hasAttributionLogo;
    private java.lang.String attributionLogo_ = "";
    public boolean hasAttributionLogo() { return hasAttributionLogo; }
    public java.lang.String getAttributionLogo() { return attributionLogo_; }

    // optional string impressionId = 14;
    public static final int IMPRESSIONID_FIELD_NUMBER = 14;
    private boolean hasImpressionId;
    private java.lang.String impressionId_ = "";
    public boolean hasImpressionId() { return hasImpressionId; }
    public java.lang.String getImpressionId() { return impressionId_; }

    // optional string referenceId = 15;
    public static final int REFERENCEID_FIELD_NUMBER = 15;
    private boolean hasReferenceId;
    private java.lang.String referenceId_ = "";
    public boolean hasReferenceId() { return hasReferenceId; }
    public java.lang.String getReferenceId() { return referenceId_; }

    // optional bool isDailyDeal = 16;
    public static final int ISDAILYDEAL_FIELD_NUMBER = 16;
    private boolean hasIsDailyDeal;
    private boolean isDailyDeal_ = false;
    public boolean hasIsDailyDeal() { return hasIsDailyDeal; }
    public boolean getIsDailyDeal() { return isDailyDeal_; }

    // optional bool isFromTheDealMap = 17;
    public static final int ISFROMTHEDEALMAP_FIELD_NUMBER = 17;
    private boolean hasIsFromTheDealMap;
    private boolean isFromTheDealMap_ = false;
    public boolean hasIsFromTheDealMap() { return hasIsFromTheDealMap; }
    public boolean getIsFromTheDealMap() { return isFromTheDealMap_; }

    private void initFields() {
      redemptionType_ = citysearch.offer.domain.proto.generated.OfferProto.Offer.REDEMPTION_TYPE.BOTH;
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasId()) {
        output.writeString(1, getId());
      }
      if (hasTitle()) {
        output.writeString(2, getTitle());
      }
      if (hasDescription()) {
        output.writeString(3, getDescription());
      }
      if (hasTerms()) {
        output.writeString(4, getTerms());
      }
      if (hasImageUrl()) {
        output.writeString(5, getImageUrl());
      }
      if (hasStartDate()) {
        output.writeInt64(6, getStartDate());
      }
      if (hasExpirationDate()) {
        output.writeInt64(7, getExpirationDate());
      }
      if (hasPopularity()) {
        output.writeInt32(8, getPopularity());
      }
      if (hasRedemptionType()) {
        output.writeEnum(9, getRedemptionType().getNumber());
      }
      if (hasRedemptionUrl()) {
        output.writeString(10, getRedemptionUrl());
      }
      if (hasAttributionSource()) {
        output.writeString(11, getAttributionSource());
      }
      if (hasAttributionText()) {
        output.writeString(12, getAttributionText());
      }
      if (hasAttributionLogo()) {
        output.writeString(13, getAttributionLogo());
      }
      if (hasImpressionId()) {
        output.writeString(14, getImpressionId());
      }
      if (hasReferenceId()) {
        output.writeString(15, getReferenceId());
      }
      if (hasIsDailyDeal()) {
        output.writeBool(16, getIsDailyDeal());
      }
      if (hasIsFromTheDealMap()) {
        output.writeBool(17, getIsFromTheDealMap());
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
      if (hasTitle()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getTitle());
      }
      if (hasDescription()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getDescription());
      }
      if (hasTerms()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getTerms());
      }
      if (hasImageUrl()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getImageUrl());
      }
      if (hasStartDate()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(6, getStartDate());
      }
      if (hasExpirationDate()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, getExpirationDate());
      }
      if (hasPopularity()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, getPopularity());
      }
      if (hasRedemptionType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, getRedemptionType().getNumber());
      }
      if (hasRedemptionUrl()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getRedemptionUrl());
      }
      if (hasAttributionSource()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getAttributionSource());
      }
      if (hasAttributionText()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getAttributionText());
      }
      if (hasAttributionLogo()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getAttributionLogo());
      }
      if (hasImpressionId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getImpressionId());
      }
      if (hasReferenceId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(15, getReferenceId());
      }
      if (hasIsDailyDeal()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(16, getIsDailyDeal());
      }
      if (hasIsFromTheDealMap()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(17, getIsFromTheDealMap());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.Offer parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.Offer prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.Offer.newBuilder()
      private Builder() {}

      private Offer result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new Offer();
        return builder;
      }

      protected Offer internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new Offer();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Offer.getDescriptor();
      }

      public Offer getDefaultInstanceForType() {
        return Offer.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public Offer build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private Offer buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public Offer buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Offer returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Offer) {
          return mergeFrom((Offer)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Offer other) {
        if (other == Offer.getDefaultInstance()) return this;
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasTitle()) {
          setTitle(other.getTitle());
        }
        if (other.hasDescription()) {
          setDescription(other.getDescription());
        }
        if (other.hasTerms()) {
          setTerms(other.getTerms());
        }
        if (other.hasImageUrl()) {
          setImageUrl(other.getImageUrl());
        }
        if (other.hasStartDate()) {
          setStartDate(other.getStartDate());
        }
        if (other.hasExpirationDate()) {
          setExpirationDate(other.getExpirationDate());
        }
        if (other.hasPopularity()) {
          setPopularity(other.getPopularity());
        }
        if (other.hasRedemptionType()) {
          setRedemptionType(other.getRedemptionType());
        }
        if (other.hasRedemptionUrl()) {
          setRedemptionUrl(other.getRedemptionUrl());
        }
        if (other.hasAttributionSource()) {
          setAttributionSource(other.getAttributionSource());
        }
        if (other.hasAttributionText()) {
          setAttributionText(other.getAttributionText());
        }
        if (other.hasAttributionLogo()) {
          setAttributionLogo(other.getAttributionLogo());
        }
        if (other.hasImpressionId()) {
          setImpressionId(other.getImpressionId());
        }
        if (other.hasReferenceId()) {
          setReferenceId(other.getReferenceId());
        }
        if (other.hasIsDailyDeal()) {
          setIsDailyDeal(other.getIsDailyDeal());
        }
        if (other.hasIsFromTheDealMap()) {
          setIsFromTheDealMap(other.getIsFromTheDealMap());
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
              setTitle(input.readString());
              break;
            }
            case 26: {
              setDescription(input.readString());
              break;
            }
            case 34: {
              setTerms(input.readString());
              break;
            }
            case 42: {
              setImageUrl(input.readString());
              break;
            }
            case 48: {
              setStartDate(input.readInt64());
              break;
            }
            case 56: {
              setExpirationDate(input.readInt64());
              break;
            }
            case 64: {
              setPopularity(input.readInt32());
              break;
            }
            case 72: {
              int rawValue = input.readEnum();
              Offer.REDEMPTION_TYPE value = Offer.REDEMPTION_TYPE.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(9, rawValue);
              } else {
                setRedemptionType(value);
              }
              break;
            }
            case 82: {
              setRedemptionUrl(input.readString());
              break;
            }
            case 90: {
              setAttributionSource(input.readString());
              break;
            }
            case 98: {
              setAttributionText(input.readString());
              break;
            }
            case 106: {
              setAttributionLogo(input.readString());
              break;
            }
            case 114: {
              setImpressionId(input.readString());
              break;
            }
            case 122: {
              setReferenceId(input.readString());
              break;
            }
            case 128: {
              setIsDailyDeal(input.readBool());
              break;
            }
            case 136: {
              setIsFromTheDealMap(input.readBool());
              break;
            }
          }
        }
      }


      // optional string id = 1;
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

      // optional string title = 2;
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

      // optional string description = 3;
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

      // optional string terms = 4;
      public boolean hasTerms() {
        return result.hasTerms();
      }
      public String getTerms() {
        return result.getTerms();
      }
      public Builder setTerms(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTerms = true;
        result.terms_ = value;
        return this;
      }
      public Builder clearTerms() {
        result.hasTerms = false;
        result.terms_ = getDefaultInstance().getTerms();
        return this;
      }

      // optional string imageUrl = 5;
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

      // optional int64 startDate = 6;
      public boolean hasStartDate() {
        return result.hasStartDate();
      }
      public long getStartDate() {
        return result.getStartDate();
      }
      public Builder setStartDate(long value) {
        result.hasStartDate = true;
        result.startDate_ = value;
        return this;
      }
      public Builder clearStartDate() {
        result.hasStartDate = false;
        result.startDate_ = 0L;
        return this;
      }

      // optional int64 expirationDate = 7;
      public boolean hasExpirationDate() {
        return result.hasExpirationDate();
      }
      public long getExpirationDate() {
        return result.getExpirationDate();
      }
      public Builder setExpirationDate(long value) {
        result.hasExpirationDate = true;
        result.expirationDate_ = value;
        return this;
      }
      public Builder clearExpirationDate() {
        result.hasExpirationDate = false;
        result.expirationDate_ = 0L;
        return this;
      }

      // optional int32 popularity = 8;
      public boolean hasPopularity() {
        return result.hasPopularity();
      }
      public int getPopularity() {
        return result.getPopularity();
      }
      public Builder setPopularity(int value) {
        result.hasPopularity = true;
        result.popularity_ = value;
        return this;
      }
      public Builder clearPopularity() {
        result.hasPopularity = false;
        result.popularity_ = 0;
        return this;
      }

      // optional .offer.Offer.REDEMPTION_TYPE redemptionType = 9;
      public boolean hasRedemptionType() {
        return result.hasRedemptionType();
      }
      public Offer.REDEMPTION_TYPE getRedemptionType() {
        return result.getRedemptionType();
      }
      public Builder setRedemptionType(Offer.REDEMPTION_TYPE value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasRedemptionType = true;
        result.redemptionType_ = value;
        return this;
      }
      public Builder clearRedemptionType() {
        result.hasRedemptionType = false;
        result.redemptionType_ = Offer.REDEMPTION_TYPE.BOTH;
        return this;
      }

      // optional string redemptionUrl = 10;
      public boolean hasRedemptionUrl() {
        return result.hasRedemptionUrl();
      }
      public String getRedemptionUrl() {
        return result.getRedemptionUrl();
      }
      public Builder setRedemptionUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasRedemptionUrl = true;
        result.redemptionUrl_ = value;
        return this;
      }
      public Builder clearRedemptionUrl() {
        result.hasRedemptionUrl = false;
        result.redemptionUrl_ = getDefaultInstance().getRedemptionUrl();
        return this;
      }

      // optional string attributionSource = 11;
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

      // optional string attributionText = 12;
      public boolean hasAttributionText() {
        return result.hasAttributionText();
      }
      public String getAttributionText() {
        return result.getAttributionText();
      }
      public Builder setAttributionText(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAttributionText = true;
        result.attributionText_ = value;
        return this;
      }
      public Builder clearAttributionText() {
        result.hasAttributionText = false;
        result.attributionText_ = getDefaultInstance().getAttributionText();
        return this;
      }

      // optional string attributionLogo = 13;
      public boolean hasAttributionLogo() {
        return result.hasAttributionLogo();
      }
      public String getAttributionLogo() {
        return result.getAttributionLogo();
      }
      public Builder setAttributionLogo(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAttributionLogo = true;
        result.attributionLogo_ = value;
        return this;
      }
      public Builder clearAttributionLogo() {
        result.hasAttributionLogo = false;
        result.attributionLogo_ = getDefaultInstance().getAttributionLogo();
        return this;
      }

      // optional string impressionId = 14;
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

      // optional string referenceId = 15;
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

      // optional bool isDailyDeal = 16;
      public boolean hasIsDailyDeal() {
        return result.hasIsDailyDeal();
      }
      public boolean getIsDailyDeal() {
        return result.getIsDailyDeal();
      }
      public Builder setIsDailyDeal(boolean value) {
        result.hasIsDailyDeal = true;
        result.isDailyDeal_ = value;
        return this;
      }
      public Builder clearIsDailyDeal() {
        result.hasIsDailyDeal = false;
        result.isDailyDeal_ = false;
        return this;
      }

      // optional bool isFromTheDealMap = 17;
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

      // @@protoc_insertion_point(builder_scope:offer.Offer)
    }

    static {
      defaultInstance = new Offer(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.Offer)
  }

  public static final class LocationAndOffers extends
      com.google.protobuf.GeneratedMessage {
    // Use LocationAndOffers.newBuilder() to construct.
    private LocationAndOffers() {
      initFields();
    }
    private LocationAndOffers(boolean noInit) {}

    private static final LocationAndOffers defaultInstance;
    public static LocationAndOffers getDefaultInstance() {
      return defaultInstance;
    }

    public LocationAndOffers getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_LocationAndOffers_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_LocationAndOffers_fieldAccessorTable;
    }

    // optional .place.Location location = 1;
    public static final int LOCATION_FIELD_NUMBER = 1;
    private boolean hasLocation;
    private citysearch.place.domain.proto.generated.LocationProto.Location location_;
    public boolean hasLocation() { return hasLocation; }
    public citysearch.place.domain.proto.generated.LocationProto.Location getLocation() { return location_; }

    // repeated .offer.Offer offer = 2;
    public static final int OFFER_FIELD_NUMBER = 2;
    private java.util.List<citysearch.offer.domain.proto.generated.OfferProto.Offer> offer_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.offer.domain.proto.generated.OfferProto.Offer> getOfferList() {
      return offer_;
    }
    public int getOfferCount() { return offer_.size(); }
    public citysearch.offer.domain.proto.generated.OfferProto.Offer getOffer(int index) {
      return offer_.get(index);
    }

    private void initFields() {
      location_ = citysearch.place.domain.proto.generated.LocationProto.Location.getDefaultInstance();
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasLocation()) {
        output.writeMessage(1, getLocation());
      }
      for (citysearch.offer.domain.proto.generated.OfferProto.Offer element : getOfferList()) {
        output.writeMessage(2, element);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasLocation()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getLocation());
      }
      for (citysearch.offer.domain.proto.generated.OfferProto.Offer element : getOfferList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers.newBuilder()
      private Builder() {}

      private LocationAndOffers result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new LocationAndOffers();
        return builder;
      }

      protected LocationAndOffers internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new LocationAndOffers();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return LocationAndOffers.getDescriptor();
      }

      public LocationAndOffers getDefaultInstanceForType() {
        return LocationAndOffers.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public LocationAndOffers build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private LocationAndOffers buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public LocationAndOffers buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.offer_ != java.util.Collections.EMPTY_LIST) {
          result.offer_ =
            java.util.Collections.unmodifiableList(result.offer_);
        }
        LocationAndOffers returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof LocationAndOffers) {
          return mergeFrom((LocationAndOffers)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(LocationAndOffers other) {
        if (other == LocationAndOffers.getDefaultInstance()) return this;
        if (other.hasLocation()) {
          mergeLocation(other.getLocation());
        }
        if (!other.offer_.isEmpty()) {
          if (result.offer_.isEmpty()) {
            result.offer_ = new java.util.ArrayList<Offer>();
          }
          result.offer_.addAll(other.offer_);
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
              citysearch.place.domain.proto.generated.LocationProto.Location.Builder subBuilder = citysearch.place.domain.proto.generated.LocationProto.Location.newBuilder();
              if (hasLocation()) {
                subBuilder.mergeFrom(getLocation());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setLocation(subBuilder.buildPartial());
              break;
            }
            case 18: {
              Offer.Builder subBuilder = Offer.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addOffer(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // optional .place.Location location = 1;
      public boolean hasLocation() {
        return result.hasLocation();
      }
      public citysearch.place.domain.proto.generated.LocationProto.Location getLocation() {
        return result.getLocation();
      }
      public Builder setLocation(citysearch.place.domain.proto.generated.LocationProto.Location value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasLocation = true;
        result.location_ = value;
        return this;
      }
      public Builder setLocation(citysearch.place.domain.proto.generated.LocationProto.Location.Builder builderForValue) {
        result.hasLocation = true;
        result.location_ = builderForValue.build();
        return this;
      }
      public Builder mergeLocation(citysearch.place.domain.proto.generated.LocationProto.Location value) {
        if (result.hasLocation() &&
            result.location_ != citysearch.place.domain.proto.generated.LocationProto.Location.getDefaultInstance()) {
          result.location_ =
            citysearch.place.domain.proto.generated.LocationProto.Location.newBuilder(result.location_).mergeFrom(value).buildPartial();
        } else {
          result.location_ = value;
        }
        result.hasLocation = true;
        return this;
      }
      public Builder clearLocation() {
        result.hasLocation = false;
        result.location_ = citysearch.place.domain.proto.generated.LocationProto.Location.getDefaultInstance();
        return this;
      }

      // repeated .offer.Offer offer = 2;
      public java.util.List<Offer> getOfferList() {
        return java.util.Collections.unmodifiableList(result.offer_);
      }
      public int getOfferCount() {
        return result.getOfferCount();
      }
      public Offer getOffer(int index) {
        return result.getOffer(index);
      }
      public Builder setOffer(int index, Offer value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.offer_.set(index, value);
        return this;
      }
      public Builder addOffer(Offer value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.offer_.isEmpty()) {
          result.offer_ = new java.util.ArrayList<Offer>();
        }
        result.offer_.add(value);
        return this;
      }
      public Builder addOffer(Offer.Builder builderForValue) {
        if (result.offer_.isEmpty()) {
          result.offer_ = new java.util.ArrayList<Offer>();
        }
        result.offer_.add(builderForValue.build());
        return this;
      }
      public Builder addAllOffer(
          Iterable<? extends Offer> values) {
        if (result.offer_.isEmpty()) {
          result.offer_ = new java.util.ArrayList<Offer>();
        }
        super.addAll(values, result.offer_);
        return this;
      }
      public Builder clearOffer() {
        result.offer_ = java.util.Collections.emptyList();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.LocationAndOffers)
    }

    static {
      defaultInstance = new LocationAndOffers(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.LocationAndOffers)
  }

  public static final class OfferQuery extends
      com.google.protobuf.GeneratedMessage {
    // Use OfferQuery.newBuilder() to construct.
    private OfferQuery() {
      initFields();
    }
    private OfferQuery(boolean noInit) {}

    private static final OfferQuery defaultInstance;
    public static OfferQuery getDefaultInstance() {
      return defaultInstance;
    }

    public OfferQuery getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferQuery_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferQuery_fieldAccessorTable;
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

    // repeated .place.Category category = 3;
    public static final int CATEGORY_FIELD_NUMBER = 3;
    private java.util.List<citysearch.place.domain.proto.generated.LocationProto.Category> category_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.place.domain.proto.generated.LocationProto.Category> getCategoryList() {
      return category_;
    }
    public int getCategoryCount() { return category_.size(); }
    public citysearch.place.domain.proto.generated.LocationProto.Category getCategory(int index) {
      return category_.get(index);
    }

    // repeated .offer.OFFER_TYPE offerType = 4;
    public static final int OFFERTYPE_FIELD_NUMBER = 4;
    private java.util.List<citysearch.offer.domain.proto.generated.OfferProto.OFFER_TYPE> offerType_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.offer.domain.proto.generated.OfferProto.OFFER_TYPE> getOfferTypeList() {
      return offerType_;
    }
    public int getOfferTypeCount() { return offerType_.size(); }
    public citysearch.offer.domain.proto.generated.OfferProto.OFFER_TYPE getOfferType(int index) {
      return offerType_.get(index);
    }

    // optional string nearby = 5;
    public static final int NEARBY_FIELD_NUMBER = 5;
    private boolean hasNearby;
    private java.lang.String nearby_ = "";
    public boolean hasNearby() { return hasNearby; }
    public java.lang.String getNearby() { return nearby_; }

    // optional int32 page = 6;
    public static final int PAGE_FIELD_NUMBER = 6;
    private boolean hasPage;
    private int page_ = 0;
    public boolean hasPage() { return hasPage; }
    public int getPage() { return page_; }

    // optional int32 rpp = 7;
    public static final int RPP_FIELD_NUMBER = 7;
    private boolean hasRpp;
    private int rpp_ = 0;
    public boolean hasRpp() { return hasRpp; }
    public int getRpp() { return rpp_; }

    // optional float radius = 8;
    public static final int RADIUS_FIELD_NUMBER = 8;
    private boolean hasRadius;
    private float radius_ = 0F;
    public boolean hasRadius() { return hasRadius; }
    public float getRadius() { return radius_; }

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
      for (citysearch.place.domain.proto.generated.LocationProto.Category element : getCategoryList()) {
        output.writeEnum(3, element.getNumber());
      }
      for (citysearch.offer.domain.proto.generated.OfferProto.OFFER_TYPE element : getOfferTypeList()) {
        output.writeEnum(4, element.getNumber());
      }
      if (hasNearby()) {
        output.writeString(5, getNearby());
      }
      if (hasPage()) {
        output.writeInt32(6, getPage());
      }
      if (hasRpp()) {
        output.writeInt32(7, getRpp());
      }
      if (hasRadius()) {
        output.writeFloat(8, getRadius());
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
      {
        int dataSize = 0;
        for (citysearch.place.domain.proto.generated.LocationProto.Category element : getCategoryList()) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(element.getNumber());
        }
        size += dataSize;
        size += 1 * getCategoryList().size();
      }
      {
        int dataSize = 0;
        for (citysearch.offer.domain.proto.generated.OfferProto.OFFER_TYPE element : getOfferTypeList()) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(element.getNumber());
        }
        size += dataSize;
        size += 1 * getOfferTypeList().size();
      }
      if (hasNearby()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getNearby());
      }
      if (hasPage()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, getPage());
      }
      if (hasRpp()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, getRpp());
      }
      if (hasRadius()) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(8, getRadius());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferQuery parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.OfferQuery prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.OfferQuery.newBuilder()
      private Builder() {}

      private OfferQuery result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new OfferQuery();
        return builder;
      }

      protected OfferQuery internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new OfferQuery();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return OfferQuery.getDescriptor();
      }

      public OfferQuery getDefaultInstanceForType() {
        return OfferQuery.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public OfferQuery build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private OfferQuery buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public OfferQuery buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.category_ != java.util.Collections.EMPTY_LIST) {
          result.category_ =
            java.util.Collections.unmodifiableList(result.category_);
        }
        if (result.offerType_ != java.util.Collections.EMPTY_LIST) {
          result.offerType_ =
            java.util.Collections.unmodifiableList(result.offerType_);
        }
        OfferQuery returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof OfferQuery) {
          return mergeFrom((OfferQuery)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(OfferQuery other) {
        if (other == OfferQuery.getDefaultInstance()) return this;
        if (other.hasLatitude()) {
          setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
          setLongitude(other.getLongitude());
        }
        if (!other.category_.isEmpty()) {
          if (result.category_.isEmpty()) {
            result.category_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Category>();
          }
          result.category_.addAll(other.category_);
        }
        if (!other.offerType_.isEmpty()) {
          if (result.offerType_.isEmpty()) {
            result.offerType_ = new java.util.ArrayList<OFFER_TYPE>();
          }
          result.offerType_.addAll(other.offerType_);
        }
        if (other.hasNearby()) {
          setNearby(other.getNearby());
        }
        if (other.hasPage()) {
          setPage(other.getPage());
        }
        if (other.hasRpp()) {
          setRpp(other.getRpp());
        }
        if (other.hasRadius()) {
          setRadius(other.getRadius());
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
            case 24: {
              int rawValue = input.readEnum();
              citysearch.place.domain.proto.generated.LocationProto.Category value = citysearch.place.domain.proto.generated.LocationProto.Category.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              } else {
                addCategory(value);
              }
              break;
            }
            case 26: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                citysearch.place.domain.proto.generated.LocationProto.Category value = citysearch.place.domain.proto.generated.LocationProto.Category.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(3, rawValue);
                } else {
                  addCategory(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            case 32: {
              int rawValue = input.readEnum();
              OFFER_TYPE value = OFFER_TYPE.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(4, rawValue);
              } else {
                addOfferType(value);
              }
              break;
            }
            case 34: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                OFFER_TYPE value = OFFER_TYPE.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(4, rawValue);
                } else {
                  addOfferType(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            case 42: {
              setNearby(input.readString());
              break;
            }
            case 48: {
              setPage(input.readInt32());
              break;
            }
            case 56: {
              setRpp(input.readInt32());
              break;
            }
            case 69: {
              setRadius(input.readFloat());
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

      // repeated .place.Category category = 3;
      public java.util.List<citysearch.place.domain.proto.generated.LocationProto.Category> getCategoryList() {
        return java.util.Collections.unmodifiableList(result.category_);
      }
      public int getCategoryCount() {
        return result.getCategoryCount();
      }
      public citysearch.place.domain.proto.generated.LocationProto.Category getCategory(int index) {
        return result.getCategory(index);
      }
      public Builder setCategory(int index, citysearch.place.domain.proto.generated.LocationProto.Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.category_.set(index, value);
        return this;
      }
      public Builder addCategory(citysearch.place.domain.proto.generated.LocationProto.Category value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.category_.isEmpty()) {
          result.category_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Category>();
        }
        result.category_.add(value);
        return this;
      }
      public Builder addAllCategory(
          Iterable<? extends citysearch.place.domain.proto.generated.LocationProto.Category> values) {
        if (result.category_.isEmpty()) {
          result.category_ = new java.util.ArrayList<citysearch.place.domain.proto.generated.LocationProto.Category>();
        }
        super.addAll(values, result.category_);
        return this;
      }
      public Builder clearCategory() {
        result.category_ = java.util.Collections.emptyList();
        return this;
      }

      // repeated .offer.OFFER_TYPE offerType = 4;
      public java.util.List<OFFER_TYPE> getOfferTypeList() {
        return java.util.Collections.unmodifiableList(result.offerType_);
      }
      public int getOfferTypeCount() {
        return result.getOfferTypeCount();
      }
      public OFFER_TYPE getOfferType(int index) {
        return result.getOfferType(index);
      }
      public Builder setOfferType(int index, OFFER_TYPE value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.offerType_.set(index, value);
        return this;
      }
      public Builder addOfferType(OFFER_TYPE value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.offerType_.isEmpty()) {
          result.offerType_ = new java.util.ArrayList<OFFER_TYPE>();
        }
        result.offerType_.add(value);
        return this;
      }
      public Builder addAllOfferType(
          Iterable<? extends OFFER_TYPE> values) {
        if (result.offerType_.isEmpty()) {
          result.offerType_ = new java.util.ArrayList<OFFER_TYPE>();
        }
        super.addAll(values, result.offerType_);
        return this;
      }
      public Builder clearOfferType() {
        result.offerType_ = java.util.Collections.emptyList();
        return this;
      }

      // optional string nearby = 5;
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

      // optional int32 page = 6;
      public boolean hasPage() {
        return result.hasPage();
      }
      public int getPage() {
        return result.getPage();
      }
      public Builder setPage(int value) {
        result.hasPage = true;
        result.page_ = value;
        return this;
      }
      public Builder clearPage() {
        result.hasPage = false;
        result.page_ = 0;
        return this;
      }

      // optional int32 rpp = 7;
      public boolean hasRpp() {
        return result.hasRpp();
      }
      public int getRpp() {
        return result.getRpp();
      }
      public Builder setRpp(int value) {
        result.hasRpp = true;
        result.rpp_ = value;
        return this;
      }
      public Builder clearRpp() {
        result.hasRpp = false;
        result.rpp_ = 0;
        return this;
      }

      // optional float radius = 8;
      public boolean hasRadius() {
        return result.hasRadius();
      }
      public float getRadius() {
        return result.getRadius();
      }
      public Builder setRadius(float value) {
        result.hasRadius = true;
        result.radius_ = value;
        return this;
      }
      public Builder clearRadius() {
        result.hasRadius = false;
        result.radius_ = 0F;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.OfferQuery)
    }

    static {
      defaultInstance = new OfferQuery(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.OfferQuery)
  }

  public static final class OfferSearchResults extends
      com.google.protobuf.GeneratedMessage {
    // Use OfferSearchResults.newBuilder() to construct.
    private OfferSearchResults() {
      initFields();
    }
    private OfferSearchResults(boolean noInit) {}

    private static final OfferSearchResults defaultInstance;
    public static OfferSearchResults getDefaultInstance() {
      return defaultInstance;
    }

    public OfferSearchResults getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferSearchResults_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferSearchResults_fieldAccessorTable;
    }

    // optional .place.Center center = 1;
    public static final int CENTER_FIELD_NUMBER = 1;
    private boolean hasCenter;
    private citysearch.place.domain.proto.generated.LocationProto.Center center_;
    public boolean hasCenter() { return hasCenter; }
    public citysearch.place.domain.proto.generated.LocationProto.Center getCenter() { return center_; }

    // repeated .offer.LocationAndOffers locationOffers = 2;
    public static final int LOCATIONOFFERS_FIELD_NUMBER = 2;
    private java.util.List<citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers> locationOffers_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers> getLocationOffersList() {
      return locationOffers_;
    }
    public int getLocationOffersCount() { return locationOffers_.size(); }
    public citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers getLocationOffers(int index) {
      return locationOffers_.get(index);
    }

    // optional .offer.DailyDeal featuredDailyDeal = 3;
    public static final int FEATUREDDAILYDEAL_FIELD_NUMBER = 3;
    private boolean hasFeaturedDailyDeal;
    private citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal featuredDailyDeal_;
    public boolean hasFeaturedDailyDeal() { return hasFeaturedDailyDeal; }
    public citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal getFeaturedDailyDeal() { return featuredDailyDeal_; }

    // optional int32 offerCount = 4;
    public static final int OFFERCOUNT_FIELD_NUMBER = 4;
    private boolean hasOfferCount;
    private int offerCount_ = 0;
    public boolean hasOfferCount() { return hasOfferCount; }
    public int getOfferCount() { return offerCount_; }

    // optional int32 locationCount = 5;
    public static final int LOCATIONCOUNT_FIELD_NUMBER = 5;
    private boolean hasLocationCount;
    private int locationCount_ = 0;
    public boolean hasLocationCount() { return hasLocationCount; }
    public int getLocationCount() { return locationCount_; }

    // optional int32 nextPage = 6;
    public static final int NEXTPAGE_FIELD_NUMBER = 6;
    private boolean hasNextPage;
    private int nextPage_ = 0;
    public boolean hasNextPage() { return hasNextPage; }
    public int getNextPage() { return nextPage_; }

    private void initFields() {
      center_ = citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance();
      featuredDailyDeal_ = citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.getDefaultInstance();
    }
    public final boolean isInitialized() {
      if (hasFeaturedDailyDeal()) {
        if (!getFeaturedDailyDeal().isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasCenter()) {
        output.writeMessage(1, getCenter());
      }
      for (citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers element : getLocationOffersList()) {
        output.writeMessage(2, element);
      }
      if (hasFeaturedDailyDeal()) {
        output.writeMessage(3, getFeaturedDailyDeal());
      }
      if (hasOfferCount()) {
        output.writeInt32(4, getOfferCount());
      }
      if (hasLocationCount()) {
        output.writeInt32(5, getLocationCount());
      }
      if (hasNextPage()) {
        output.writeInt32(6, getNextPage());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasCenter()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getCenter());
      }
      for (citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers element : getLocationOffersList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, element);
      }
      if (hasFeaturedDailyDeal()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getFeaturedDailyDeal());
      }
      if (hasOfferCount()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, getOfferCount());
      }
      if (hasLocationCount()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, getLocationCount());
      }
      if (hasNextPage()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, getNextPage());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults.newBuilder()
      private Builder() {}

      private OfferSearchResults result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new OfferSearchResults();
        return builder;
      }

      protected OfferSearchResults internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new OfferSearchResults();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return OfferSearchResults.getDescriptor();
      }

      public OfferSearchResults getDefaultInstanceForType() {
        return OfferSearchResults.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public OfferSearchResults build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private OfferSearchResults buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public OfferSearchResults buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.locationOffers_ != java.util.Collections.EMPTY_LIST) {
          result.locationOffers_ =
            java.util.Collections.unmodifiableList(result.locationOffers_);
        }
        OfferSearchResults returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof OfferSearchResults) {
          return mergeFrom((OfferSearchResults)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(OfferSearchResults other) {
        if (other == OfferSearchResults.getDefaultInstance()) return this;
        if (other.hasCenter()) {
          mergeCenter(other.getCenter());
        }
        if (!other.locationOffers_.isEmpty()) {
          if (result.locationOffers_.isEmpty()) {
            result.locationOffers_ = new java.util.ArrayList<LocationAndOffers>();
          }
          result.locationOffers_.addAll(other.locationOffers_);
        }
        if (other.hasFeaturedDailyDeal()) {
          mergeFeaturedDailyDeal(other.getFeaturedDailyDeal());
        }
        if (other.hasOfferCount()) {
          setOfferCount(other.getOfferCount());
        }
        if (other.hasLocationCount()) {
          setLocationCount(other.getLocationCount());
        }
        if (other.hasNextPage()) {
          setNextPage(other.getNextPage());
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
              citysearch.place.domain.proto.generated.LocationProto.Center.Builder subBuilder = citysearch.place.domain.proto.generated.LocationProto.Center.newBuilder();
              if (hasCenter()) {
                subBuilder.mergeFrom(getCenter());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setCenter(subBuilder.buildPartial());
              break;
            }
            case 18: {
              LocationAndOffers.Builder subBuilder = LocationAndOffers.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addLocationOffers(subBuilder.buildPartial());
              break;
            }
            case 26: {
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.Builder subBuilder = citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.newBuilder();
              if (hasFeaturedDailyDeal()) {
                subBuilder.mergeFrom(getFeaturedDailyDeal());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setFeaturedDailyDeal(subBuilder.buildPartial());
              break;
            }
            case 32: {
              setOfferCount(input.readInt32());
              break;
            }
            case 40: {
              setLocationCount(input.readInt32());
              break;
            }
            case 48: {
              setNextPage(input.readInt32());
              break;
            }
          }
        }
      }


      // optional .place.Center center = 1;
      public boolean hasCenter() {
        return result.hasCenter();
      }
      public citysearch.place.domain.proto.generated.LocationProto.Center getCenter() {
        return result.getCenter();
      }
      public Builder setCenter(citysearch.place.domain.proto.generated.LocationProto.Center value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCenter = true;
        result.center_ = value;
        return this;
      }
      public Builder setCenter(citysearch.place.domain.proto.generated.LocationProto.Center.Builder builderForValue) {
        result.hasCenter = true;
        result.center_ = builderForValue.build();
        return this;
      }
      public Builder mergeCenter(citysearch.place.domain.proto.generated.LocationProto.Center value) {
        if (result.hasCenter() &&
            result.center_ != citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance()) {
          result.center_ =
            citysearch.place.domain.proto.generated.LocationProto.Center.newBuilder(result.center_).mergeFrom(value).buildPartial();
        } else {
          result.center_ = value;
        }
        result.hasCenter = true;
        return this;
      }
      public Builder clearCenter() {
        result.hasCenter = false;
        result.center_ = citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance();
        return this;
      }

      // repeated .offer.LocationAndOffers locationOffers = 2;
      public java.util.List<LocationAndOffers> getLocationOffersList() {
        return java.util.Collections.unmodifiableList(result.locationOffers_);
      }
      public int getLocationOffersCount() {
        return result.getLocationOffersCount();
      }
      public LocationAndOffers getLocationOffers(int index) {
        return result.getLocationOffers(index);
      }
      public Builder setLocationOffers(int index, LocationAndOffers value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.locationOffers_.set(index, value);
        return this;
      }
      public Builder addLocationOffers(LocationAndOffers value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.locationOffers_.isEmpty()) {
          result.locationOffers_ = new java.util.ArrayList<LocationAndOffers>();
        }
        result.locationOffers_.add(value);
        return this;
      }
      public Builder addLocationOffers(LocationAndOffers.Builder builderForValue) {
        if (result.locationOffers_.isEmpty()) {
          result.locationOffers_ = new java.util.ArrayList<LocationAndOffers>();
        }
        result.locationOffers_.add(builderForValue.build());
        return this;
      }
      public Builder addAllLocationOffers(
          Iterable<? extends LocationAndOffers> values) {
        if (result.locationOffers_.isEmpty()) {
          result.locationOffers_ = new java.util.ArrayList<LocationAndOffers>();
        }
        super.addAll(values, result.locationOffers_);
        return this;
      }
      public Builder clearLocationOffers() {
        result.locationOffers_ = java.util.Collections.emptyList();
        return this;
      }

      // optional .offer.DailyDeal featuredDailyDeal = 3;
      public boolean hasFeaturedDailyDeal() {
        return result.hasFeaturedDailyDeal();
      }
      public citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal getFeaturedDailyDeal() {
        return result.getFeaturedDailyDeal();
      }
      public Builder setFeaturedDailyDeal(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasFeaturedDailyDeal = true;
        result.featuredDailyDeal_ = value;
        return this;
      }
      public Builder setFeaturedDailyDeal(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.Builder builderForValue) {
        result.hasFeaturedDailyDeal = true;
        result.featuredDailyDeal_ = builderForValue.build();
        return this;
      }
      public Builder mergeFeaturedDailyDeal(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal value) {
        if (result.hasFeaturedDailyDeal() &&
            result.featuredDailyDeal_ != citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.getDefaultInstance()) {
          result.featuredDailyDeal_ =
            citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.newBuilder(result.featuredDailyDeal_).mergeFrom(value).buildPartial();
        } else {
          result.featuredDailyDeal_ = value;
        }
        result.hasFeaturedDailyDeal = true;
        return this;
      }
      public Builder clearFeaturedDailyDeal() {
        result.hasFeaturedDailyDeal = false;
        result.featuredDailyDeal_ = citysearch.offer.domain.proto.generated.DailyDealProto.DailyDeal.getDefaultInstance();
        return this;
      }

      // optional int32 offerCount = 4;
      public boolean hasOfferCount() {
        return result.hasOfferCount();
      }
      public int getOfferCount() {
        return result.getOfferCount();
      }
      public Builder setOfferCount(int value) {
        result.hasOfferCount = true;
        result.offerCount_ = value;
        return this;
      }
      public Builder clearOfferCount() {
        result.hasOfferCount = false;
        result.offerCount_ = 0;
        return this;
      }

      // optional int32 locationCount = 5;
      public boolean hasLocationCount() {
        return result.hasLocationCount();
      }
      public int getLocationCount() {
        return result.getLocationCount();
      }
      public Builder setLocationCount(int value) {
        result.hasLocationCount = true;
        result.locationCount_ = value;
        return this;
      }
      public Builder clearLocationCount() {
        result.hasLocationCount = false;
        result.locationCount_ = 0;
        return this;
      }

      // optional int32 nextPage = 6;
      public boolean hasNextPage() {
        return result.hasNextPage();
      }
      public int getNextPage() {
        return result.getNextPage();
      }
      public Builder setNextPage(int value) {
        result.hasNextPage = true;
        result.nextPage_ = value;
        return this;
      }
      public Builder clearNextPage() {
        result.hasNextPage = false;
        result.nextPage_ = 0;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.OfferSearchResults)
    }

    static {
      defaultInstance = new OfferSearchResults(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.OfferSearchResults)
  }

  public static final class DailyDealSearchResults extends
      com.google.protobuf.GeneratedMessage {
    // Use DailyDealSearchResults.newBuilder() to construct.
    private DailyDealSearchResults() {
      initFields();
    }
    private DailyDealSearchResults(boolean noInit) {}

    private static final DailyDealSearchResults defaultInstance;
    public static DailyDealSearchResults getDefaultInstance() {
      return defaultInstance;
    }

    public DailyDealSearchResults getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_DailyDealSearchResults_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_DailyDealSearchResults_fieldAccessorTable;
    }

    // optional .place.Center center = 1;
    public static final int CENTER_FIELD_NUMBER = 1;
    private boolean hasCenter;
    private citysearch.place.domain.proto.generated.LocationProto.Center center_;
    public boolean hasCenter() { return hasCenter; }
    public citysearch.place.domain.proto.generated.LocationProto.Center getCenter() { return center_; }

    // repeated .offer.DailyDealAndLocations dailyDealAndLocation = 2;
    public static final int DAILYDEALANDLOCATION_FIELD_NUMBER = 2;
    private java.util.List<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations> dailyDealAndLocation_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations> getDailyDealAndLocationList() {
      return dailyDealAndLocation_;
    }
    public int getDailyDealAndLocationCount() { return dailyDealAndLocation_.size(); }
    public citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations getDailyDealAndLocation(int index) {
      return dailyDealAndLocation_.get(index);
    }

    // optional int32 nextPage = 3;
    public static final int NEXTPAGE_FIELD_NUMBER = 3;
    private boolean hasNextPage;
    private int nextPage_ = 0;
    public boolean hasNextPage() { return hasNextPage; }
    public int getNextPage() { return nextPage_; }

    private void initFields() {
      center_ = citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance();
    }
    public final boolean isInitialized() {
      for (citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations element : getDailyDealAndLocationList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (hasCenter()) {
        output.writeMessage(1, getCenter());
      }
      for (citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations element : getDailyDealAndLocationList()) {
        output.writeMessage(2, element);
      }
      if (hasNextPage()) {
        output.writeInt32(3, getNextPage());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (hasCenter()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getCenter());
      }
      for (citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations element : getDailyDealAndLocationList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, element);
      }
      if (hasNextPage()) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, getNextPage());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults.newBuilder()
      private Builder() {}

      private DailyDealSearchResults result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new DailyDealSearchResults();
        return builder;
      }

      protected DailyDealSearchResults internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new DailyDealSearchResults();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return DailyDealSearchResults.getDescriptor();
      }

      public DailyDealSearchResults getDefaultInstanceForType() {
        return DailyDealSearchResults.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public DailyDealSearchResults build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private DailyDealSearchResults buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public DailyDealSearchResults buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.dailyDealAndLocation_ != java.util.Collections.EMPTY_LIST) {
          result.dailyDealAndLocation_ =
            java.util.Collections.unmodifiableList(result.dailyDealAndLocation_);
        }
        DailyDealSearchResults returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof DailyDealSearchResults) {
          return mergeFrom((DailyDealSearchResults)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DailyDealSearchResults other) {
        if (other == DailyDealSearchResults.getDefaultInstance()) return this;
        if (other.hasCenter()) {
          mergeCenter(other.getCenter());
        }
        if (!other.dailyDealAndLocation_.isEmpty()) {
          if (result.dailyDealAndLocation_.isEmpty()) {
            result.dailyDealAndLocation_ = new java.util.ArrayList<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations>();
          }
          result.dailyDealAndLocation_.addAll(other.dailyDealAndLocation_);
        }
        if (other.hasNextPage()) {
          setNextPage(other.getNextPage());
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
              citysearch.place.domain.proto.generated.LocationProto.Center.Builder subBuilder = citysearch.place.domain.proto.generated.LocationProto.Center.newBuilder();
              if (hasCenter()) {
                subBuilder.mergeFrom(getCenter());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setCenter(subBuilder.buildPartial());
              break;
            }
            case 18: {
              citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.Builder subBuilder = citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addDailyDealAndLocation(subBuilder.buildPartial());
              break;
            }
            case 24: {
              setNextPage(input.readInt32());
              break;
            }
          }
        }
      }


      // optional .place.Center center = 1;
      public boolean hasCenter() {
        return result.hasCenter();
      }
      public citysearch.place.domain.proto.generated.LocationProto.Center getCenter() {
        return result.getCenter();
      }
      public Builder setCenter(citysearch.place.domain.proto.generated.LocationProto.Center value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCenter = true;
        result.center_ = value;
        return this;
      }
      public Builder setCenter(citysearch.place.domain.proto.generated.LocationProto.Center.Builder builderForValue) {
        result.hasCenter = true;
        result.center_ = builderForValue.build();
        return this;
      }
      public Builder mergeCenter(citysearch.place.domain.proto.generated.LocationProto.Center value) {
        if (result.hasCenter() &&
            result.center_ != citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance()) {
          result.center_ =
            citysearch.place.domain.proto.generated.LocationProto.Center.newBuilder(result.center_).mergeFrom(value).buildPartial();
        } else {
          result.center_ = value;
        }
        result.hasCenter = true;
        return this;
      }
      public Builder clearCenter() {
        result.hasCenter = false;
        result.center_ = citysearch.place.domain.proto.generated.LocationProto.Center.getDefaultInstance();
        return this;
      }

      // repeated .offer.DailyDealAndLocations dailyDealAndLocation = 2;
      public java.util.List<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations> getDailyDealAndLocationList() {
        return java.util.Collections.unmodifiableList(result.dailyDealAndLocation_);
      }
      public int getDailyDealAndLocationCount() {
        return result.getDailyDealAndLocationCount();
      }
      public citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations getDailyDealAndLocation(int index) {
        return result.getDailyDealAndLocation(index);
      }
      public Builder setDailyDealAndLocation(int index, citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.dailyDealAndLocation_.set(index, value);
        return this;
      }
      public Builder addDailyDealAndLocation(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.dailyDealAndLocation_.isEmpty()) {
          result.dailyDealAndLocation_ = new java.util.ArrayList<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations>();
        }
        result.dailyDealAndLocation_.add(value);
        return this;
      }
      public Builder addDailyDealAndLocation(citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations.Builder builderForValue) {
        if (result.dailyDealAndLocation_.isEmpty()) {
          result.dailyDealAndLocation_ = new java.util.ArrayList<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations>();
        }
        result.dailyDealAndLocation_.add(builderForValue.build());
        return this;
      }
      public Builder addAllDailyDealAndLocation(
          Iterable<? extends citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations> values) {
        if (result.dailyDealAndLocation_.isEmpty()) {
          result.dailyDealAndLocation_ = new java.util.ArrayList<citysearch.offer.domain.proto.generated.DailyDealProto.DailyDealAndLocations>();
        }
        super.addAll(values, result.dailyDealAndLocation_);
        return this;
      }
      public Builder clearDailyDealAndLocation() {
        result.dailyDealAndLocation_ = java.util.Collections.emptyList();
        return this;
      }

      // optional int32 nextPage = 3;
      public boolean hasNextPage() {
        return result.hasNextPage();
      }
      public int getNextPage() {
        return result.getNextPage();
      }
      public Builder setNextPage(int value) {
        result.hasNextPage = true;
        result.nextPage_ = value;
        return this;
      }
      public Builder clearNextPage() {
        result.hasNextPage = false;
        result.nextPage_ = 0;
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.DailyDealSearchResults)
    }

    static {
      defaultInstance = new DailyDealSearchResults(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.DailyDealSearchResults)
  }

  public static final class OfferRequestError extends
      com.google.protobuf.GeneratedMessage {
    // Use OfferRequestError.newBuilder() to construct.
    private OfferRequestError() {
      initFields();
    }
    private OfferRequestError(boolean noInit) {}

    private static final OfferRequestError defaultInstance;
    public static OfferRequestError getDefaultInstance() {
      return defaultInstance;
    }

    public OfferRequestError getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferRequestError_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferRequestError_fieldAccessorTable;
    }

    public static final class Error extends
        com.google.protobuf.GeneratedMessage {
      // Use Error.newBuilder() to construct.
      private Error() {
        initFields();
      }
      private Error(boolean noInit) {}

      private static final Error defaultInstance;
      public static Error getDefaultInstance() {
        return defaultInstance;
      }

      public Error getDefaultInstanceForType() {
        return defaultInstance;
      }

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferRequestError_Error_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return citysearch.offer.domain.proto.generated.OfferProto.internal_static_offer_OfferRequestError_Error_fieldAccessorTable;
      }

      // optional string code = 1;
      public static final int CODE_FIELD_NUMBER = 1;
      private boolean hasCode;
      private java.lang.String code_ = "";
      public boolean hasCode() { return hasCode; }
      public java.lang.String getCode() { return code_; }

      private void initFields() {
      }
      public final boolean isInitialized() {
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (hasCode()) {
          output.writeString(1, getCode());
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (hasCode()) {
          size += com.google.protobuf.CodedOutputStream
            .computeStringSize(1, getCode());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> {
        // Construct using citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error.newBuilder()
        private Builder() {}

        private Error result;

        private static Builder create() {
          Builder builder = new Builder();
          builder.result = new Error();
          return builder;
        }

        protected Error internalGetResult() {
          return result;
        }

        public Builder clear() {
          if (result == null) {
            throw new IllegalStateException(
              "Cannot call clear() after build().");
          }
          result = new Error();
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(result);
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return Error.getDescriptor();
        }

        public Error getDefaultInstanceForType() {
          return Error.getDefaultInstance();
        }

        public boolean isInitialized() {
          return result.isInitialized();
        }
        public Error build() {
          if (result != null && !isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return buildPartial();
        }

        private Error buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          if (!isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return buildPartial();
        }

        public Error buildPartial() {
          if (result == null) {
            throw new IllegalStateException(
              "build() has already been called on this Builder.");
          }
          Error returnMe = result;
          result = null;
          return returnMe;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Error) {
            return mergeFrom((Error)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(Error other) {
          if (other == Error.getDefaultInstance()) return this;
          if (other.hasCode()) {
            setCode(other.getCode());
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
                setCode(input.readString());
                break;
              }
            }
          }
        }


        // optional string code = 1;
        public boolean hasCode() {
          return result.hasCode();
        }
        public String getCode() {
          return result.getCode();
        }
        public Builder setCode(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          result.hasCode = true;
          result.code_ = value;
          return this;
        }
        public Builder clearCode() {
          result.hasCode = false;
          result.code_ = getDefaultInstance().getCode();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:offer.OfferRequestError.Error)
      }

      static {
        defaultInstance = new Error(true);
        citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:offer.OfferRequestError.Error)
    }

    // repeated .offer.OfferRequestError.Error error = 1;
    public static final int ERROR_FIELD_NUMBER = 1;
    private java.util.List<citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error> error_ =
      java.util.Collections.emptyList();
    public java.util.List<citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error> getErrorList() {
      return error_;
    }
    public int getErrorCount() { return error_.size(); }
    public citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error getError(int index) {
      return error_.get(index);
    }

    private void initFields() {
    }
    public final boolean isInitialized() {
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error element : getErrorList()) {
        output.writeMessage(1, element);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error element : getErrorList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.newBuilder()
      private Builder() {}

      private OfferRequestError result;

      private static Builder create() {
        Builder builder = new Builder();
        builder.result = new OfferRequestError();
        return builder;
      }

      protected OfferRequestError internalGetResult() {
        return result;
      }

      public Builder clear() {
        if (result == null) {
          throw new IllegalStateException(
            "Cannot call clear() after build().");
        }
        result = new OfferRequestError();
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(result);
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return OfferRequestError.getDescriptor();
      }

      public OfferRequestError getDefaultInstanceForType() {
        return OfferRequestError.getDefaultInstance();
      }

      public boolean isInitialized() {
        return result.isInitialized();
      }
      public OfferRequestError build() {
        if (result != null && !isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return buildPartial();
      }

      private OfferRequestError buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }

      public OfferRequestError buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.error_ != java.util.Collections.EMPTY_LIST) {
          result.error_ =
            java.util.Collections.unmodifiableList(result.error_);
        }
        OfferRequestError returnMe = result;
        result = null;
        return returnMe;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof OfferRequestError) {
          return mergeFrom((OfferRequestError)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(OfferRequestError other) {
        if (other == OfferRequestError.getDefaultInstance()) return this;
        if (!other.error_.isEmpty()) {
          if (result.error_.isEmpty()) {
            result.error_ = new java.util.ArrayList<OfferRequestError.Error>();
          }
          result.error_.addAll(other.error_);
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
              OfferRequestError.Error.Builder subBuilder = OfferRequestError.Error.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addError(subBuilder.buildPartial());
              break;
            }
          }
        }
      }


      // repeated .offer.OfferRequestError.Error error = 1;
      public java.util.List<OfferRequestError.Error> getErrorList() {
        return java.util.Collections.unmodifiableList(result.error_);
      }
      public int getErrorCount() {
        return result.getErrorCount();
      }
      public OfferRequestError.Error getError(int index) {
        return result.getError(index);
      }
      public Builder setError(int index, OfferRequestError.Error value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.error_.set(index, value);
        return this;
      }
      public Builder addError(OfferRequestError.Error value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.error_.isEmpty()) {
          result.error_ = new java.util.ArrayList<OfferRequestError.Error>();
        }
        result.error_.add(value);
        return this;
      }
      public Builder addError(OfferRequestError.Error.Builder builderForValue) {
        if (result.error_.isEmpty()) {
          result.error_ = new java.util.ArrayList<OfferRequestError.Error>();
        }
        result.error_.add(builderForValue.build());
        return this;
      }
      public Builder addAllError(
          Iterable<? extends OfferRequestError.Error> values) {
        if (result.error_.isEmpty()) {
          result.error_ = new java.util.ArrayList<OfferRequestError.Error>();
        }
        super.addAll(values, result.error_);
        return this;
      }
      public Builder clearError() {
        result.error_ = java.util.Collections.emptyList();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:offer.OfferRequestError)
    }

    static {
      defaultInstance = new OfferRequestError(true);
      citysearch.offer.domain.proto.generated.OfferProto.internalForceInit();
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:offer.OfferRequestError)
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_Offer_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_Offer_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_LocationAndOffers_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_LocationAndOffers_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_OfferQuery_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_OfferQuery_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_OfferSearchResults_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_OfferSearchResults_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_DailyDealSearchResults_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_DailyDealSearchResults_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_OfferRequestError_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_OfferRequestError_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_offer_OfferRequestError_Error_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_offer_OfferRequestError_Error_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u000boffer.proto\u0012\u0005offer\u001a\u000elocation.proto\u001a\u000fdailydeal.proto\"\u00a8\u0003\n\u0005Offer\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0003 \u0001(\t\u0012\r\n\u0005terms\u0018\u0004 \u0001(\t\u0012\u0010\n\bimageUrl\u0018\u0005 \u0001(\t\u0012\u0011\n\tstartDate\u0018\u0006 \u0001(\u0003\u0012\u0016\n\u000eexpirationDate\u0018\u0007 \u0001(\u0003\u0012\u0012\n\npopularity\u0018\b \u0001(\u0005\u00124\n\u000eredemptionType\u0018\t \u0001(\u000e2\u001c.offer.Offer.REDEMPTION_TYPE\u0012\u0015\n\rredemptionUrl\u0018\n \u0001(\t\u0012\u0019\n\u0011attributionSource\u0018\u000b \u0001(\t\u0012\u0017\n\u000fattributionText\u0018\f \u0001(\t\u0012\u0017\n\u000fattributionLogo\u0018\r \u0001(\t\u0012\u0014\n\fimpressionId\u0018\u000e \u0001(\t\u0012\u0013\n\u000breferenceId\u0018\u000f",
      " \u0001(\t\u0012\u0013\n\u000bisDailyDeal\u0018\u0010 \u0001(\b\u0012\u0018\n\u0010isFromTheDealMap\u0018\u0011 \u0001(\b\"\u001b\n\u000fREDEMPTION_TYPE\u0012\b\n\u0004BOTH\u0010\u0001\"S\n\u0011LocationAndOffers\u0012!\n\blocation\u0018\u0001 \u0001(\u000b2\u000f.place.Location\u0012\u001b\n\u0005offer\u0018\u0002 \u0003(\u000b2\f.offer.Offer\"\u00b5\u0001\n\nOfferQuery\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\u0012!\n\bcategory\u0018\u0003 \u0003(\u000e2\u000f.place.Category\u0012$\n\tofferType\u0018\u0004 \u0003(\u000e2\u0011.offer.OFFER_TYPE\u0012\u000e\n\u0006nearby\u0018\u0005 \u0001(\t\u0012\f\n\u0004page\u0018\u0006 \u0001(\u0005\u0012\u000b\n\u0003rpp\u0018\u0007 \u0001(\u0005\u0012\u000e\n\u0006radius\u0018\b \u0001(\u0002\"\u00cf\u0001\n\u0012OfferSearchResults\u0012\u001d\n\u0006center\u0018\u0001 \u0001(\u000b2\r.place.Cen",
      "ter\u00120\n\u000elocationOffers\u0018\u0002 \u0003(\u000b2\u0018.offer.LocationAndOffers\u0012+\n\u0011featuredDailyDeal\u0018\u0003 \u0001(\u000b2\u0010.offer.DailyDeal\u0012\u0012\n\nofferCount\u0018\u0004 \u0001(\u0005\u0012\u0015\n\rlocationCount\u0018\u0005 \u0001(\u0005\u0012\u0010\n\bnextPage\u0018\u0006 \u0001(\u0005\"\u0085\u0001\n\u0016DailyDealSearchResults\u0012\u001d\n\u0006center\u0018\u0001 \u0001(\u000b2\r.place.Center\u0012:\n\u0014dailyDealAndLocation\u0018\u0002 \u0003(\u000b2\u001c.offer.DailyDealAndLocations\u0012\u0010\n\bnextPage\u0018\u0003 \u0001(\u0005\"Y\n\u0011OfferRequestError\u0012-\n\u0005error\u0018\u0001 \u0003(\u000b2\u001e.offer.OfferRequestError.Error\u001a\u0015\n\u0005Error\u0012\f\n\u0004code\u0018\u0001 \u0001(\t*\u001b\n\nOFFER_TYPE",
      "\u0012\r\n\tDAILYDEAL\u0010\u0001B5\n'citysearch.offer.domain.proto.generatedB\nOfferProto"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_offer_Offer_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_offer_Offer_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_Offer_descriptor,
              new java.lang.String[] { "Id", "Title", "Description", "Terms", "ImageUrl", "StartDate", "ExpirationDate", "Popularity", "RedemptionType", "RedemptionUrl", "AttributionSource", "AttributionText", "AttributionLogo", "ImpressionId", "ReferenceId", "IsDailyDeal", "IsFromTheDealMap", },
              citysearch.offer.domain.proto.generated.OfferProto.Offer.class,
              citysearch.offer.domain.proto.generated.OfferProto.Offer.Builder.class);
          internal_static_offer_LocationAndOffers_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_offer_LocationAndOffers_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_LocationAndOffers_descriptor,
              new java.lang.String[] { "Location", "Offer", },
              citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers.class,
              citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers.Builder.class);
          internal_static_offer_OfferQuery_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_offer_OfferQuery_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_OfferQuery_descriptor,
              new java.lang.String[] { "Latitude", "Longitude", "Category", "OfferType", "Nearby", "Page", "Rpp", "Radius", },
              citysearch.offer.domain.proto.generated.OfferProto.OfferQuery.class,
              citysearch.offer.domain.proto.generated.OfferProto.OfferQuery.Builder.class);
          internal_static_offer_OfferSearchResults_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_offer_OfferSearchResults_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_OfferSearchResults_descriptor,
              new java.lang.String[] { "Center", "LocationOffers", "FeaturedDailyDeal", "OfferCount", "LocationCount", "NextPage", },
              citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults.class,
              citysearch.offer.domain.proto.generated.OfferProto.OfferSearchResults.Builder.class);
          internal_static_offer_DailyDealSearchResults_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_offer_DailyDealSearchResults_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_DailyDealSearchResults_descriptor,
              new java.lang.String[] { "Center", "DailyDealAndLocation", "NextPage", },
              citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults.class,
              citysearch.offer.domain.proto.generated.OfferProto.DailyDealSearchResults.Builder.class);
          internal_static_offer_OfferRequestError_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_offer_OfferRequestError_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_OfferRequestError_descriptor,
              new java.lang.String[] { "Error", },
              citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.class,
              citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Builder.class);
          internal_static_offer_OfferRequestError_Error_descriptor =
            internal_static_offer_OfferRequestError_descriptor.getNestedTypes().get(0);
          internal_static_offer_OfferRequestError_Error_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_offer_OfferRequestError_Error_descriptor,
              new java.lang.String[] { "Code", },
              citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error.class,
              citysearch.offer.domain.proto.generated.OfferProto.OfferRequestError.Error.Builder.class);
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          citysearch.place.domain.proto.generated.LocationProto.getDescriptor(),
          citysearch.offer.domain.proto.generated.DailyDealProto.getDescriptor(),
        }, assigner);
  }

  public static void internalForceInit() {}

  // @@protoc_insertion_point(outer_class_scope)
}
