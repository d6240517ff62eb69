package unnamed;

/**
 * The request a homework send job builds for delivery (DataSupplier.fetch, then
 * BindingFactory.deliver). Its content comes with the homework attachments job (issue 14).
 */
public class ResponseData {
}
