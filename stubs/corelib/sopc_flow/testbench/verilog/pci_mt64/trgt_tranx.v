// Stand-in sample of the core library: PCI target transactor of the pci_mt64 testbench.
module trgt_tranx;
endmodule
