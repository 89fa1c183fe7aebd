package citysearch.config.domain.proto.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigurationProto {

    // --- Descripteurs et Accesseurs statiques ---
    private static Descriptors.Descriptor internal_static_config_DownloadableResource_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_config_DownloadableResource_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_config_Manifest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_config_Manifest_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Descripteur sérialisé de manifest.proto
        String[] descriptorData = {
                "\n" +
                        "\u000emanifest.proto\u0012\u0006config\"L\n" +
                        "\u0014DownloadableResource\u0012\f\n" +
                        "\u0004name\u0018\u0001 \u0001(\t\u0012\u0011\n" +
                        "\tsignature\u0018\u0002 \u0001(\t\u0012\u0013\n" +
                        "\u000bdownloadUrl\u0018\u0003 \u0001(\t\":\n" +
                        "\bManifest\u0012.\n" +
                        "\bresource\u0018\u0001 \u0003(\u000b2\u001c.config.DownloadableResourceB>\n" +
                        "(citysearch.config.domain.proto.generatedB\u0012ConfigurationProto"
        };

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                internal_static_config_DownloadableResource_descriptor =
                        getDescriptor().getMessageTypes().get(0);
                internal_static_config_DownloadableResource_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                        internal_static_config_DownloadableResource_descriptor,
                        new String[] {"Name", "Signature", "DownloadUrl",},
                        DownloadableResource.class,
                        DownloadableResource.Builder.class);

                internal_static_config_Manifest_descriptor =
                        getDescriptor().getMessageTypes().get(1);
                internal_static_config_Manifest_fieldAccessorTable = new
                        GeneratedMessage.FieldAccessorTable(
                        internal_static_config_Manifest_descriptor,
                        new String[] {"Resource",},
                        Manifest.class,
                        Manifest.Builder.class);
                return null;
            }
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
    }

    private ConfigurationProto() { }

    public static void internalForceInit() { }

    public static void registerAllExtensions(ExtensionRegistry registry) { }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    // =========================================================================
    //                              DownloadableResource
    // =========================================================================
    public static final class DownloadableResource extends GeneratedMessage {

        private static final DownloadableResource defaultInstance;
        public static DownloadableResource getDefaultInstance() { return defaultInstance; }
        @Override public DownloadableResource getDefaultInstanceForType() { return defaultInstance; }

        public static final Descriptors.Descriptor getDescriptor() { return internal_static_config_DownloadableResource_descriptor; }
        @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_config_DownloadableResource_fieldAccessorTable;
        }

        // Champs
        public static final int NAME_FIELD_NUMBER = 1;
        private boolean hasName;
        private String name_ = ""; // Valeur par défaut

        public boolean hasName() { return hasName; }
        public String getName() { return name_; }

        public static final int SIGNATURE_FIELD_NUMBER = 2;
        private boolean hasSignature;
        private String signature_ = ""; // Valeur par défaut

        public boolean hasSignature() { return hasSignature; }
        public String getSignature() { return signature_; }

        public static final int DOWNLOADURL_FIELD_NUMBER = 3;
        private boolean hasDownloadUrl;
        private String downloadUrl_ = ""; // Valeur par défaut

        public boolean hasDownloadUrl() { return hasDownloadUrl; }
        public String getDownloadUrl() { return downloadUrl_; }

        private DownloadableResource() { initFields(); }
        private DownloadableResource(boolean noInit) { }

        private void initFields() {}

        @Override public final boolean isInitialized() { return true; }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (hasName()) output.writeString(NAME_FIELD_NUMBER, getName());
            if (hasSignature()) output.writeString(SIGNATURE_FIELD_NUMBER, getSignature());
            if (hasDownloadUrl()) output.writeString(DOWNLOADURL_FIELD_NUMBER, getDownloadUrl());
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (hasName()) size += CodedOutputStream.computeStringSize(NAME_FIELD_NUMBER, getName());
            if (hasSignature()) size += CodedOutputStream.computeStringSize(SIGNATURE_FIELD_NUMBER, getSignature());
            if (hasDownloadUrl()) size += CodedOutputStream.computeStringSize(DOWNLOADURL_FIELD_NUMBER, getDownloadUrl());
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        // --- Parsers ---
        public static DownloadableResource parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
        public static DownloadableResource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
        public static DownloadableResource parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
        public static DownloadableResource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
        public static DownloadableResource parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
        public static DownloadableResource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
        public static DownloadableResource parseDelimitedFrom(InputStream input) throws IOException { Builder b = newBuilder(); return b.mergeDelimitedFrom(input) ? b.buildParsed() : null; }
        public static DownloadableResource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { Builder b = newBuilder(); return b.mergeDelimitedFrom(input, extensionRegistry) ? b.buildParsed() : null; }
        public static DownloadableResource parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
        public static DownloadableResource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
        public static Builder newBuilder() { return Builder.create(); }
        @Override public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(DownloadableResource prototype) { return newBuilder().mergeFrom(prototype); }
        @Override public Builder toBuilder() { return newBuilder(this); }

        // --- Builder ---
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private DownloadableResource result;

            private Builder() { }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new DownloadableResource();
                return builder;
            }

            @Override protected DownloadableResource internalGetResult() { return result; }

            @Override
            public Builder clear() {
                if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
                result = new DownloadableResource();
                return this;
            }

            @Override public Builder clone() { return create().mergeFrom(result); }
            @Override public Descriptors.Descriptor getDescriptorForType() { return DownloadableResource.getDescriptor(); }
            @Override public DownloadableResource getDefaultInstanceForType() { return DownloadableResource.getDefaultInstance(); }
            @Override public boolean isInitialized() { return result.isInitialized(); }

            @Override
            public DownloadableResource build() {
                if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
                return buildPartial();
            }

            private DownloadableResource buildParsed() throws InvalidProtocolBufferException {
                if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                return buildPartial();
            }

            @Override
            public DownloadableResource buildPartial() {
                if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
                DownloadableResource returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DownloadableResource) return mergeFrom((DownloadableResource)other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DownloadableResource other) {
                if (other == DownloadableResource.getDefaultInstance()) return this;
                if (other.hasName()) setName(other.getName());
                if (other.hasSignature()) setSignature(other.getSignature());
                if (other.hasDownloadUrl()) setDownloadUrl(other.getDownloadUrl());
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: setUnknownFields(unknownFields.build()); return this;
                        case 10: setName(input.readString()); break;
                        case 18: setSignature(input.readString()); break;
                        case 26: setDownloadUrl(input.readString()); break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                setUnknownFields(unknownFields.build());
                                return this;
                            }
                            break;
                    }
                }
            }

            // --- Setters / Getters ---
            public boolean hasName() { return result.hasName(); }
            public String getName() { return result.getName(); }
            public Builder setName(String value) {
                if (value == null) throw new NullPointerException();
                result.hasName = true;
                result.name_ = value;
                return this;
            }
            public Builder clearName() {
                result.hasName = false;
                result.name_ = getDefaultInstance().getName();
                return this;
            }

            public boolean hasSignature() { return result.hasSignature(); }
            public String getSignature() { return result.getSignature(); }
            public Builder setSignature(String value) {
                if (value == null) throw new NullPointerException();
                result.hasSignature = true;
                result.signature_ = value;
                return this;
            }
            public Builder clearSignature() {
                result.hasSignature = false;
                result.signature_ = getDefaultInstance().getSignature();
                return this;
            }

            public boolean hasDownloadUrl() { return result.hasDownloadUrl(); }
            public String getDownloadUrl() { return result.getDownloadUrl(); }
            public Builder setDownloadUrl(String value) {
                if (value == null) throw new NullPointerException();
                result.hasDownloadUrl = true;
                result.downloadUrl_ = value;
                return this;
            }
            public Builder clearDownloadUrl() {
                result.hasDownloadUrl = false;
                result.downloadUrl_ = getDefaultInstance().getDownloadUrl();
                return this;
            }
        }

        static {
            defaultInstance = new DownloadableResource(true);
            ConfigurationProto.internalForceInit();
            defaultInstance.initFields();
        }
    }

    // =========================================================================
    //                                  Manifest
    // =========================================================================
    public static final class Manifest extends GeneratedMessage {

        private static final Manifest defaultInstance;
        public static Manifest getDefaultInstance() { return defaultInstance; }
        @Override public Manifest getDefaultInstanceForType() { return defaultInstance; }

        public static final Descriptors.Descriptor getDescriptor() { return internal_static_config_Manifest_descriptor; }
        @Override protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_config_Manifest_fieldAccessorTable;
        }

        // Champ Repeated
        public static final int RESOURCE_FIELD_NUMBER = 1;
        private List<DownloadableResource> resource_ = Collections.emptyList();
        public List<DownloadableResource> getResourceList() { return resource_; }
        public int getResourceCount() { return resource_.size(); }
        public DownloadableResource getResource(int index) { return resource_.get(index); }

        private Manifest() { initFields(); }
        private Manifest(boolean noInit) { }

        private void initFields() {}

        @Override public final boolean isInitialized() { return true; }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (DownloadableResource element : getResourceList()) {
                output.writeMessage(RESOURCE_FIELD_NUMBER, element);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (DownloadableResource element : getResourceList()) {
                size += CodedOutputStream.computeMessageSize(RESOURCE_FIELD_NUMBER, element);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        // --- Parsers ---
        public static Manifest parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
        public static Manifest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
        public static Manifest parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildParsed(); }
        public static Manifest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data, extensionRegistry).buildParsed(); }
        public static Manifest parseFrom(InputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
        public static Manifest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
        public static Manifest parseDelimitedFrom(InputStream input) throws IOException { Builder b = newBuilder(); return b.mergeDelimitedFrom(input) ? b.buildParsed() : null; }
        public static Manifest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { Builder b = newBuilder(); return b.mergeDelimitedFrom(input, extensionRegistry) ? b.buildParsed() : null; }
        public static Manifest parseFrom(CodedInputStream input) throws IOException { return newBuilder().mergeFrom(input).buildParsed(); }
        public static Manifest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException { return newBuilder().mergeFrom(input, extensionRegistry).buildParsed(); }
        public static Builder newBuilder() { return Builder.create(); }
        @Override public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(Manifest prototype) { return newBuilder().mergeFrom(prototype); }
        @Override public Builder toBuilder() { return newBuilder(this); }

        // --- Builder ---
        public static final class Builder extends GeneratedMessage.Builder<Builder> {
            private Manifest result;

            private Builder() { }

            private static Builder create() {
                Builder builder = new Builder();
                builder.result = new Manifest();
                return builder;
            }

            @Override protected Manifest internalGetResult() { return result; }

            @Override
            public Builder clear() {
                if (result == null) throw new IllegalStateException("Cannot call clear() after build().");
                result = new Manifest();
                return this;
            }

            @Override public Builder clone() { return create().mergeFrom(result); }
            @Override public Descriptors.Descriptor getDescriptorForType() { return Manifest.getDescriptor(); }
            @Override public Manifest getDefaultInstanceForType() { return Manifest.getDefaultInstance(); }
            @Override public boolean isInitialized() { return result.isInitialized(); }

            @Override
            public Manifest build() {
                if (result != null && !isInitialized()) throw newUninitializedMessageException(result);
                return buildPartial();
            }

            private Manifest buildParsed() throws InvalidProtocolBufferException {
                if (!isInitialized()) throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
                return buildPartial();
            }

            @Override
            public Manifest buildPartial() {
                if (result == null) throw new IllegalStateException("build() has already been called on this Builder.");
                if (result.resource_ != Collections.EMPTY_LIST) {
                    result.resource_ = Collections.unmodifiableList(result.resource_);
                }
                Manifest returnMe = result;
                result = null;
                return returnMe;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Manifest) return mergeFrom((Manifest)other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Manifest other) {
                if (other == Manifest.getDefaultInstance()) return this;
                if (!other.resource_.isEmpty()) {
                    if (result.resource_.isEmpty()) {
                        result.resource_ = new ArrayList<DownloadableResource>();
                    }
                    result.resource_.addAll(other.resource_);
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: setUnknownFields(unknownFields.build()); return this;
                        case 10: {
                            DownloadableResource.Builder subBuilder = DownloadableResource.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addResource(subBuilder.buildPartial());
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                setUnknownFields(unknownFields.build());
                                return this;
                            }
                            break;
                    }
                }
            }

            // --- Getters / Setters pour la liste ---
            public List<DownloadableResource> getResourceList() {
                return Collections.unmodifiableList(result.resource_);
            }
            public int getResourceCount() { return result.getResourceCount(); }
            public DownloadableResource getResource(int index) { return result.getResource(index); }

            public Builder setResource(int index, DownloadableResource value) {
                if (value == null) throw new NullPointerException();
                result.resource_.set(index, value);
                return this;
            }
            public Builder setResource(int index, DownloadableResource.Builder builderForValue) {
                result.resource_.set(index, builderForValue.build());
                return this;
            }
            public Builder addResource(DownloadableResource value) {
                if (value == null) throw new NullPointerException();
                if (result.resource_.isEmpty()) {
                    result.resource_ = new ArrayList<DownloadableResource>();
                }
                result.resource_.add(value);
                return this;
            }
            public Builder addResource(DownloadableResource.Builder builderForValue) {
                if (result.resource_.isEmpty()) {
                    result.resource_ = new ArrayList<DownloadableResource>();
                }
                result.resource_.add(builderForValue.build());
                return this;
            }
            public Builder addAllResource(Iterable<? extends DownloadableResource> values) {
                if (result.resource_.isEmpty()) {
                    result.resource_ = new ArrayList<DownloadableResource>();
                }
                GeneratedMessage.Builder.addAll(values, result.resource_);
                return this;
            }
            public Builder clearResource() {
                result.resource_ = Collections.emptyList();
                return this;
            }
        }

        static {
            defaultInstance = new Manifest(true);
            ConfigurationProto.internalForceInit();
            defaultInstance.initFields();
        }
    }

}
