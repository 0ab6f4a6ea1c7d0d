// Stand-in sample of the core library: PCI target transactor of the pci_t32 testbench.
module trgt_tranx;
endmodule
