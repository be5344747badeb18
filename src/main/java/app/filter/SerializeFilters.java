/*
 * Sorts serialization filters into per-kind lists and runs them while a property is written.
 * addFilter puts a filter into every list whose interface it implements and creates each list on
 * first use. Each apply method runs the passed serializer's own list before this object's list.
 * Property and pre-filters stop at the first filter that returns false. Name and value filters
 * chain, so each filter gets the previous filter's output.
 */
package app.filter;

import com.alibaba.fastjson.serializer.ContextValueFilter;
import com.alibaba.fastjson.serializer.LabelFilter;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class SerializeFilters {
    /**
     * Each list stays null until addFilter receives a filter of that kind, so every apply method
     * checks for null before looping.
     */
    public List<SourceFilter> sourceFilters         = null;
    public List<TargetFilter> targetFilters         = null;
    public List<PropertyFilter> propertyFilters     = null;
    public List<ValueFilter> valueFilters           = null;
    public List<NameFilter> nameFilters             = null;
    public List<PropertyPreFilter> preFilters       = null;
    public List<LabelFilter> labelFilters           = null;
    public List<ContextValueFilter> contextValueFilters = null;


    /**
     * The checks are separate ifs, not else-ifs, so a filter that implements both NameFilter and
     * ValueFilter lands in both lists and runs in both phases. A null filter is ignored. Adding
     * the same filter twice stores it twice, and it then runs twice.
     */
    public void addFilter(SerializeFilter filter) {
        if (filter == null) {
            return;
        }

        if (filter instanceof PropertyPreFilter) {
            if (preFilters == null) {
                preFilters = new ArrayList<PropertyPreFilter>();
            }
            preFilters.add((PropertyPreFilter) filter);
        }

        if (filter instanceof NameFilter) {
            if (nameFilters == null) {
                nameFilters = new ArrayList<NameFilter>();
            }
            nameFilters.add((NameFilter) filter);
        }

        if (filter instanceof ValueFilter) {
            if (valueFilters == null) {
                valueFilters = new ArrayList<ValueFilter>();
            }
            valueFilters.add((ValueFilter) filter);
        }

        if (filter instanceof ContextValueFilter) {
            if (this.contextValueFilters == null) {
                this.contextValueFilters = new ArrayList<ContextValueFilter>();
            }
            this.contextValueFilters.add((ContextValueFilter) filter);
        }

        if (filter instanceof PropertyFilter) {
            if (propertyFilters == null) {
                propertyFilters = new ArrayList<PropertyFilter>();
            }
            propertyFilters.add((PropertyFilter) filter);
        }

        if (filter instanceof SourceFilter) {
            if (sourceFilters == null) {
                sourceFilters = new ArrayList<SourceFilter>();
            }
            sourceFilters.add((SourceFilter) filter);
        }

        if (filter instanceof TargetFilter) {
            if (targetFilters == null) {
                targetFilters = new ArrayList<TargetFilter>();
            }
            targetFilters.add((TargetFilter) filter);
        }

        if (filter instanceof LabelFilter) {
            if (labelFilters == null) {
                labelFilters = new ArrayList<LabelFilter>();
            }
            labelFilters.add((LabelFilter) filter);
        }
    }

    /**
     * Returns false on the first rejection, so later filters, including all of this object's
     * filters, are skipped once a serializer filter rejects. With no filters in either list the
     * property is kept.
     */
    public boolean applyPropertyFilters(Serializer serializer, Object object,
                                        String key, Object propertyValue) {
        List<PropertyFilter> serializerPropertyFilters = serializer.propertyFilters;
        if (serializerPropertyFilters != null) {
            for (PropertyFilter filter : serializerPropertyFilters) {
                if (!filter.apply(object, key, propertyValue)) {
                    return false;
                }
            }
        }

        if (this.propertyFilters != null) {
            for (PropertyFilter filter : this.propertyFilters) {
                if (!filter.apply(object, key, propertyValue)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Uses the same short-circuit order as applyPropertyFilters, but the filters get the
     * serializer and the key instead of the property value.
     */
    public boolean applyPreFilters(Serializer serializer,
                                   Object object,
                                   String key) {
        List<PropertyPreFilter> serializerPreFilters = serializer.preFilters;
        if (serializerPreFilters != null) {
            for (PropertyPreFilter propertyFilter : serializerPreFilters) {
                if (!propertyFilter.apply(serializer, object, key)) {
                    return false;
                }
            }
        }

        List<PropertyPreFilter> contextPreFilters = preFilters;
        if (contextPreFilters != null) {
            for (PropertyPreFilter propertyFilter : contextPreFilters) {
                if (!propertyFilter.apply(serializer, object, key)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The key is threaded through every filter in order. For example, if a serializer filter turns
     * "id" into "ID", this object's filters then receive "ID". With no filters the key comes back
     * unchanged.
     */
    public String applyNameFilters(Serializer serializer,
                                   Object object,
                                   String key,
                                   Object value) {
        List<NameFilter> serializerNameFilters = serializer.nameFilters;
        if (serializerNameFilters != null) {
            for (NameFilter nameFilter : serializerNameFilters) {
                key = nameFilter.process(object, key, value);
            }
        }

        List<NameFilter> contextNameFilters = nameFilters;
        if (contextNameFilters != null) {
            for (NameFilter nameFilter : contextNameFilters) {
                key = nameFilter.process(object, key, value);
            }
        }

        return key;
    }

    /**
     * The features argument is checked together with the writer's own features, and a field's own
     * feature mask can also turn on string output. Conversion happens first, then four chains run
     * in a fixed order: serializer value filters, own value filters, serializer context filters,
     * own context filters.
     */
    public Object applyValueFilters(Serializer serializer,
                                    FieldContext serialContext,
                                    Object object,
                                    String key,
                                    Object value,
                                    int features) {
        // A null value skips all conversion and goes straight to the filter chains.
        if (value != null) {
            // Numbers and booleans are written as strings when the feature is on; otherwise raw JSON text is parsed
            if ((SerializerFeature.isEnabled(serializer.writer.features, features,
                                        SerializerFeature.WriteNonStringValueAsString)
                    ||
                    (serialContext != null &&
                            (((fields.FieldDescriptor) serialContext.field).features & SerializerFeature.WriteNonStringValueAsString.mask) != 0))
                    && (value instanceof Number || value instanceof Boolean)) {
                // Only Numbers take the field context's format; Booleans always use toString. With
                // format "0.00", 3.14159 becomes "3.14". With no format it becomes "3.14159", and
                // true becomes "true".
                String format = null;

                if (value instanceof Number) {
                    if (serialContext != null) {
                        format = (String) serialContext.format;
                    }
                }

                if (format != null) {
                    value = new DecimalFormat(format).format(value);
                } else {
                    value = value.toString();
                }
            } else if (serialContext != null &&
                    (((fields.FieldDescriptor) serialContext.field).rawJson)) {
                // This branch is reached only when the string-conversion test failed. The cast
                // requires the value of a rawJson field to be a String at this point.
                value = com.alibaba.fastjson.a_2.g((String) value);
            }
        }

        List<ValueFilter> serializerValueFilters = serializer.valueFilters;
        if (serializerValueFilters != null) {
            for (ValueFilter valueFilter : serializerValueFilters) {
                value = valueFilter.process(object, key, value);
            }
        }

        if (valueFilters != null) {
            for (ValueFilter valueFilter : valueFilters) {
                value = valueFilter.process(object, key, value);
            }
        }

        // Context filters receive serialContext, which can be null here because the earlier
        // branches allow a null context.
        List<ContextValueFilter> serializerContextFilters = serializer.contextValueFilters;
        if (serializerContextFilters != null) {
            for (ContextValueFilter contextFilter : serializerContextFilters) {
                value = contextFilter.process(serialContext, object, key, value);
            }
        }

        List<ContextValueFilter> contextValueFilters = this.contextValueFilters;
        if (contextValueFilters != null) {
            for (ContextValueFilter contextFilter : contextValueFilters) {
                value = contextFilter.process(serialContext, object, key, value);
            }
        }

        return value;
    }

}
